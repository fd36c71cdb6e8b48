/*
 * Adds one text sticker, in a chosen font and colour, to the history entry at the currentStep
 * extra, and records the result in the shared EditorResources.pictureEdit history on confirm. Font
 * and colour picks are kept in fields, applied to the hint label and to the current sticker, and
 * read again each time the text dialog opens. The first non-empty dialog entry creates the sticker
 * and later entries change its text. Deleting the sticker clears currentTextSticker so the next
 * entry creates a new one. Confirming drops history entries after currentStep and appends the
 * rendered bitmap.
 */
package com.galtano.manufacture.activity.picture.edit

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.PictureEdit1Adapter
import com.galtano.manufacture.adapter.PictureEdit2Adapter
import com.galtano.manufacture.util.EditorResources
import com.galtano.manufacture.view.PictureEditWrittenDialog
import com.yyx.beautifylib.sticker.TextSticker
import kotlinx.android.synthetic.main.activity_picture_edit_written.*

class WrittenActivity : AdActivity() {

    private var textColor = Color.WHITE // 记录当前文字贴纸的颜色

    private var typeface = Typeface.DEFAULT // 记录当前文字贴纸的字体

    // Only one text sticker is tracked; it is null until the dialog's first non-empty entry and
    // again after that sticker is deleted.
    private var currentTextSticker: TextSticker? = null // 记录当前操作的文字贴纸

    // Created on first use and reused, so its bottom listener is set once; font and colour are
    // applied again before each show.
    private var textDialog: PictureEditWrittenDialog? = null

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }

        // 显示需要添加文字的图片
        biv_picture_edit.setImage(EditorResources.pictureEdit[currentStep])

        // 显示添加文字的对话框
        biv_picture_edit.setOnStickerClickListener { showTextDialog() }

        // 如果删除正在编辑的文字，需要显示输入提示语
        biv_picture_edit.setOnStickerDeleteListener {
            // Clearing the reference makes the next dialog entry add a new sticker instead of
            // editing the deleted one.
            currentTextSticker = null
            tv_picture_edit_item.visibility = View.VISIBLE
        }

        // 选择功能
        rg_picture_edit_item.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // 切换到文字选择功能，显示文字样式、隐藏文字颜色
                R.id.rb_picture_edit_item1 -> {
                    recycler_picture_edit_item1.visibility = View.VISIBLE
                    recycler_picture_edit_item2.visibility = View.GONE
                }
                // 切换到文字颜色功能，显示文字颜色、隐藏文字样式
                R.id.rb_picture_edit_item2 -> {
                    recycler_picture_edit_item2.visibility = View.VISIBLE
                    recycler_picture_edit_item1.visibility = View.GONE
                }
            }
        }

        val typefaceNames = ArrayList<String>().apply {
            // The empty first entry stands for the default typeface; the rest are asset paths
            // under fonts, passed to Typeface.createFromAsset.
            add("")
            assets.list("fonts")!!.forEach { name -> add("fonts/$name") }
        }
        val typefaceAdapter = PictureEdit2Adapter(typefaceNames).apply {
            setOnItemClickListener { _, _, position ->
                setSelectedPosition(position)
                // 修改文字样式
                val item = getItem(position)
                // The new font is also stored in typeface, so the dialog and any sticker created
                // later use it.
                typeface = if (item.isNullOrEmpty()) {
                    Typeface.DEFAULT
                } else {
                    Typeface.createFromAsset(assets, item)
                }
                tv_picture_edit_item.typeface = typeface
                currentTextSticker?.setTypeface(typeface)
                biv_picture_edit.replaceSticker(currentTextSticker)
            }
        }
        // 文字样式展示
        recycler_picture_edit_item1.layoutManager = GridLayoutManager(this, 5)
        // Change animations are turned off after this, so item changes such as a new selection
        // redraw in place without a cross-fade.
        recycler_picture_edit_item1.adapter = typefaceAdapter
        (recycler_picture_edit_item1.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        val colorAdapter = PictureEdit1Adapter(EditorResources.colors()).apply {
            setOnItemClickListener { _, _, position ->
                setSelectedPosition(position)
                // The pick is stored in textColor as well, so the dialog and any sticker created
                // later use it.
                textColor = getItem(position)!!
                // 修改文字颜色
                tv_picture_edit_item.setTextColor(textColor)
                currentTextSticker?.setTextColor(textColor)
                biv_picture_edit.replaceSticker(currentTextSticker)
            }
        }
        // 文字颜色展示
        recycler_picture_edit_item2.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_picture_edit_item2.adapter = colorAdapter
        (recycler_picture_edit_item2.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false

        // 展示内容输入框
        tv_picture_edit_item.setOnClickListener { showTextDialog() }

        // 左上角取消按钮
        ib_picture_edit_item_cancel.setOnClickListener { finish() }

        // 右上角确定按钮
        ib_picture_edit_item_sure.setOnClickListener {
            // 删除所有后续编辑
            if (currentStep < EditorResources.pictureEdit.size - 1) {
                // This truncates as the sticker editor does: size - currentStep - 1 entries are
                // removed, so 4 entries at step 1 lose two and the new bitmap lands at index 2.
                for (i in 1 until EditorResources.pictureEdit.size - currentStep) {
                    EditorResources.pictureEdit.removeLast()
                }
            }

            // 添加当前编辑
            EditorResources.pictureEdit.addLast(biv_picture_edit.currentBitmap)
            // 返回编辑页显示结果
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun showTextDialog() {
        if (textDialog == null) {
            textDialog = PictureEditWrittenDialog(this)
            textDialog!!.setOnClickBottomListener {
                // Empty input is ignored, leaving any existing sticker and the hint label as they
                // are.
                if (it.isEmpty()) return@setOnClickBottomListener

                tv_picture_edit_item.visibility = View.GONE
                // A null currentTextSticker means none exists yet or it was deleted, so one is
                // added with the stored colour and font; otherwise its text is changed and resized
                // to fit.
                if (currentTextSticker == null) {
                    currentTextSticker = biv_picture_edit.addTextSticker(it, textColor, typeface)
                } else {
                    currentTextSticker?.setText(it)
                    currentTextSticker?.resizeText()
                    biv_picture_edit.replaceSticker(currentTextSticker)
                }
            }
        }
        // These are applied on every show so the input matches the font and colour picked since
        // the dialog was last opened.
        textDialog!!.setContentTypeface(typeface)
        textDialog!!.setContentColor(textColor)
        textDialog!!.show()
    }

    override fun getLayoutId(): Int = R.layout.activity_picture_edit_written

    override fun isAdShown(): Boolean = false
}
