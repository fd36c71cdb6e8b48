/*
 * Runs one picture's editing session. It decodes the image at the path extra into the first entry
 * of the shared EditorResources.pictureEdit history, then opens the graffiti, text, background and
 * sticker editors with the current step index. When a sub-editor confirms, it appends its result
 * to that history and returns RESULT_OK, and this screen jumps to the newest entry. Undo and redo
 * move currentStep within the history, and saving scales the entry at currentStep back to the
 * source image's size before writing it.
 */
package com.galtano.manufacture.activity.picture.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.muzhi.camerasdk.library.utils.PhotoUtils
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.util.BitmapUtils
import com.galtano.manufacture.util.EditorResources
import kotlinx.android.synthetic.main.activity_picture_edit.*

class PictureEditActivity : AdActivity() {

    companion object {

        const val IMAGE_PATH = "path"
    }

    // Index into EditorResources.pictureEdit of the bitmap on screen; 0 is the unedited original.
    private var currentStep = 0 // 当前步骤

    private lateinit var imagePath: String // 正在编辑的图片路径

    // Set by init from the "type" extra and run once the image has loaded.
    private var openTypedEditor: (() -> Unit)? = null

    // 子编辑页返回后显示最新的编辑结果
    private val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Sub-editors append their result as the last history entry, so on success the newest
            // entry becomes the current step; a cancelled editor leaves currentStep unchanged.
            if (it.resultCode == RESULT_OK && EditorResources.pictureEdit.isNotEmpty()) {
                currentStep = EditorResources.pictureEdit.size - 1
                iv_picture_edit.setImageBitmap(EditorResources.pictureEdit[currentStep])
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_picture_edit

    override fun initView() {
        super.initView()
        ib_picture_edit_finish.post { onSaveClick() }
    }

    fun imageBtnClick(view: View) {
        when (view) {
            ib_picture_edit_finish -> finish() // 关闭当前的编辑页
            ib_picture_edit_back -> undo() // 撤销当前的编辑
            ib_picture_edit_reback -> redo() // 恢复被撤销的编辑
            ib_picture_edit_save -> requestSave() // 保存当前编辑好的图片
            ib_picture_edit1 -> openEditor(GraffitiActivity::class.java) // 启动图片涂鸦
            ib_picture_edit2 -> openEditor(WrittenActivity::class.java) // 启动图片文字
            ib_picture_edit3 -> openEditor(BackgroundActivity::class.java) // 启动图片背景
            ib_picture_edit4 -> openEditor(StickersActivity::class.java) // 启动图片贴纸
        }
    }

    override fun init() {
        val path = intent.getStringExtra(IMAGE_PATH)
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        imagePath = path

        // 准备好图片资源
        EditorResources.pictureEdit.clear()
        showLoading("")
        // Decoding runs off the main thread; the history gets its first entry, index 0, only when
        // this finishes, and the history and views are touched only from runOnUiThread.
        Thread {
            val bitmap = PhotoUtils.getBitmap(imagePath)
            runOnUiThread {
                EditorResources.pictureEdit.addLast(bitmap)
                hideLoading()
                iv_picture_edit.setImageBitmap(EditorResources.pictureEdit.last)
                // This view keeps the original bitmap and is seen only while the contrast button
                // is held down.
                iv_picture_edit1.setImageBitmap(EditorResources.pictureEdit.last)
                // openTypedEditor stays null in the splicing branch below, so in that mode no
                // editor opens by itself.
                openTypedEditor?.invoke()
            }
        }.start()

        // In splicing mode the saved file path goes back to the caller as result data, and the
        // type extra is never read.
        if (intent.getBooleanExtra("isSplicing", false)) {
            // 显示确定按钮
            tv_picture_edit_sure.visibility = View.VISIBLE
            // 点击确定保存图片
            tv_picture_edit_sure.setOnClickListener { saveAndFinish() }
        } else {
            // 显示保存按钮
            ib_picture_edit_save.visibility = View.VISIBLE
            // 检查参数，如果type非0，自动根据type执行对应的图片编辑
            openTypedEditor = {
                when (intent.getIntExtra("type", 0)) {
                    // A type of 1 to 4 opens the matching editor once the image has loaded, exactly
                    // as if its button were tapped.
                    1 -> ib_picture_edit1.callOnClick()
                    2 -> ib_picture_edit2.callOnClick()
                    3 -> ib_picture_edit3.callOnClick()
                    4 -> ib_picture_edit4.callOnClick()
                }
            }
        }

        setupContrastButton()
    }

    /**
     * 保存编辑后的图片并关闭页面，没有编辑时直接关闭
     */
    private fun onSaveClick() {
        // currentStep 0 means the original is showing, either because nothing was edited or
        // because every edit was undone, so no file is written.
        if (currentStep == 0) {
            Toast.makeText(this, "没有做任何改变，无需保存！", Toast.LENGTH_SHORT).show()
            EditorResources.pictureEdit.clear()
            finish()
        } else {
            showLoading("")
            Thread {
                // The write runs on a worker thread because buildEditedBitmap creates a bitmap at
                // the source image's full size; the history is cleared only after the write.
                BitmapUtils.saveBitmap(this, buildEditedBitmap())
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show()
                    // 编辑结束后清空编辑记录
                    EditorResources.pictureEdit.clear()
                    finish()
                }
            }.start()
        }
    }

    private fun saveAndFinish() {
        showLoading("")
        Thread {
            val filePath = BitmapUtils.saveBitmap(this, buildEditedBitmap())
            runOnUiThread {
                hideLoading()
                // The saved file path is put on this activity's own intent under the same key as
                // IMAGE_PATH and returned as the result data.
                intent.putExtra("path", filePath)
                setResult(RESULT_OK, intent)
                finish()
            }
        }.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupContrastButton() {
        // 处理显示原图相关的事件
        ib_picture_edit_contrast.setOnTouchListener { _, event ->
            when (event.action) {
                // Hiding the edited view shows iv_picture_edit1 with the original for as long as
                // the finger is down.
                MotionEvent.ACTION_DOWN -> iv_picture_edit.visibility = View.GONE
                MotionEvent.ACTION_UP -> iv_picture_edit.visibility = View.VISIBLE
            }
            true
        }
    }

    private fun openEditor(cls: Class<*>) {
        val intent = Intent(this, cls)
        // The editor opens on the bitmap at this index and, when it confirms, drops every later
        // entry before appending its own.
        intent.putExtra("currentStep", currentStep)

        editorLauncher.launch(intent)
    }

    // 撤销当前的操作
    private fun undo() {
        // Index 0 is the original, so undo stops there; undone entries stay available for redo
        // until a sub-editor confirms.
        if (currentStep <= 0) return
        currentStep--
        iv_picture_edit.setImageBitmap(EditorResources.pictureEdit[currentStep])
    }

    // 恢复被撤销的操作
    private fun redo() {
        val size = EditorResources.pictureEdit.size

        // 当前不存在任何编辑过程，直接退出
        if (size == 0) return

        // 已经是最新的编辑，直接退出
        if (currentStep >= size - 1) return

        // 执行重做操作
        currentStep++
        iv_picture_edit.setImageBitmap(EditorResources.pictureEdit[currentStep])
    }

    // Scales the bitmap at currentStep to the dimensions from BitmapUtils.getImageSize, so the
    // saved file keeps the source size whatever size the edited bitmap has.
    private fun buildEditedBitmap(): Bitmap {
        val edited = EditorResources.pictureEdit[currentStep]
        val size = BitmapUtils.getImageSize(imagePath)
        val matrix = Matrix()
        // For example, a 1000 by 750 edited bitmap with a 4000 by 3000 source gives factors 4.0
        // and 4.0 and a 4000 by 3000 result; the float divisor keeps fractional ratios.
        matrix.postScale(size[0] / edited.width.toFloat(), size[1] / edited.height.toFloat())
        return Bitmap.createBitmap(
            edited,
            0,
            0, edited.width, edited.height,
            matrix,
            true
        )
    }
}
