/*
 * Lets the user draw over a picture whose path arrives in the "picturePath" extra, then save the
 * merged result. Glide loads the picture once fl_img has been laid out. The frame is then resized
 * to the picture's aspect ratio, and graffiti_view is given the same size so strokes line up with
 * the base image. A horizontal colour list, an eraser toggle and a seek bar feed colour, mode and
 * stroke width into graffiti_view. Saving first asks for storage permission, then merges the two
 * layers on a worker thread and closes the screen once the file is written.
 */
package com.galtano.manufacture.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.doris.media.picker.utils.permission.PermissionUtils
import com.hjq.permissions.Permission
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.GraffitiColorAdapter
import com.galtano.manufacture.util.BitmapUtils
import kotlinx.android.synthetic.main.activity_graffiti.*
import kotlin.concurrent.thread

/**
 * 涂鸦页面
 */
class GraffitiActivity : AdActivity() {
    private var picturePath: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_graffiti
    }

    override fun init() {
        topBar.setTitle("涂鸦")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.top_bar_right_image)
            .setOnClickListener { checkPermissionAndSave() }
        picturePath = intent.getStringExtra("picturePath")
        setupViews()
    }

    /**
     * Builds 21 brush colours: white and black first, then 19 parsed hex values. White at index 0
     * matches the colour graffiti_view starts with.
     */
    private fun createColorList(): ArrayList<Int> {
        var list = ArrayList<Int>()
        list.add(Color.WHITE)
        list.add(Color.BLACK)
        arrayOf(
            "#f44336",
            "#e91e63",
            "#9c27b0",
            "#673ab7",
            "#3f51b5",
            "#2196f3",
            "#03a9f4",
            "#00bcd4",
            "#009688",
            "#4caf50",
            "#8bc34a",
            "#cddc39",
            "#ffeb3b",
            "#ffc107",
            "#ff9800",
            "#ff5722",
            "#795548",
            "#9e9e9e",
            "#607d8b"
        ).forEach {
            list.add(Color.parseColor(it))
        }
        return list
    }

    private fun setupViews() {
        showLoading("正在加载图片...")
        //加载图片
        fl_img.post {
            // This runs inside fl_img.post so that fl_img has already been measured. Before
            // layout, its width and height would still be 0 and the fit below would collapse.
            Glide.with(this@GraffitiActivity).asBitmap()
                .load(picturePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        dismissLoading()
                        //根据原图宽高比例计算图片显示大小，宽高都小于等于父布局的宽高
                        val params = fl_img.layoutParams
                        // Fits the picture inside fl_img: a picture wider than the frame's ratio
                        // fills the width, otherwise it fills the height. For example, a 1000x500
                        // picture (ratio 2.0) in an 800x1000 frame (ratio 0.8) takes the first
                        // branch and gets 800x400.
                        val ratio = resource.width.toFloat() / resource.height.toFloat()
                        if (ratio > fl_img.width.toFloat() / fl_img.height) {
                            params.width = fl_img.width
                            params.height = (fl_img.width / ratio).toInt()
                        } else {
                            params.width = (fl_img.height * ratio).toInt()
                            params.height = fl_img.height
                        }
                        fl_img.layoutParams = params
                        //绘图控件尺寸和底图同步
                        graffiti_view.setCanvasSize(params.width, params.height)
                        //底图显示
                        iv_image.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        dismissLoading()
                        showErrorTip(topBar, "图片加载失败！")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        //画笔颜色适配器
        graffiti_view.setColor(Color.WHITE)
        val adapter = GraffitiColorAdapter(createColorList())
        // Items are the Int colours from createColorList, and the brush changes only when the
        // adapter accepts the new checked position.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.setCheckedPosition(position)) {
                graffiti_view.setColor(adapter.getItem(position))
            }
        }
        // Colours are laid out in one horizontal row. The next line turns off change animations,
        // so rebinding the checked item does not cross-fade.
        recycler_graffiti.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        (recycler_graffiti.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recycler_graffiti.setAdapter(adapter)
        //切换画笔、橡皮
        ib_graffiti_rubber.setOnClickListener({
            // The button's selected state is the eraser flag. It also picks the icon tint and
            // loads that mode's stored width into the seek bar.
            ib_graffiti_rubber.setSelected(!ib_graffiti_rubber.isSelected())
            graffiti_view.setEraser(ib_graffiti_rubber.isSelected())
            ib_graffiti_rubber.setColorFilter(if (ib_graffiti_rubber.isSelected())
                ContextCompat.getColor(this, R.color.colorPrimary)
            else Color.parseColor("#CCCCCC"))
            // The seek bar counts from width 5, so progress is width minus 5; for example, width
            // 12 gives progress 7. Setting it here updates the label but not the width, because
            // onStopTrackingTouch fires only when the user drags.
            seek_bar_graffiti.progress = (if (ib_graffiti_rubber.isSelected())
                graffiti_view.getEraserWidth() else graffiti_view.getGraffitiWidth()).toInt() - 5
        })
        //修改笔粗细
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The width is applied only when the user lets go. It goes to the eraser or the brush,
            // whichever is active, using the same +5 offset as the label.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser()) {
                    graffiti_view.setEraserWidth((seek_bar_graffiti.progress + 5).toFloat())
                } else {
                    graffiti_view.setGraffitiWidth((seek_bar_graffiti.progress + 5).toFloat())
                }
            }
        })
    }

    /**
     * 检测权限并保存图片
     */
    private fun checkPermissionAndSave() {
        // saveImage runs only from the granted callback, so a denied request leaves the drawing
        // unsaved.
        PermissionUtils.requestPermissions(
            this, "需要存储权限，用于保存图片",
            object : PermissionUtils.Callback {
                override fun onGranted() {
                    saveImage()
                }
            }, *Permission.Group.STORAGE
        )
    }

    /**
     * 保存图片
     */
    fun saveImage() {
        if (!graffiti_view.hasGraffiti()) {
            showSuccessTip(topBar, "未涂鸦，无需保存")
            return
        }
        // setImageBitmap wraps the loaded picture in a BitmapDrawable, so this check fails before
        // the picture has loaded or after a load failure.
        if (iv_image.drawable !is BitmapDrawable) {
            showSuccessTip(topBar, "图片错误")
            return
        }
        showLoading("正在保存...")
        // Merging and writing run off the main thread. The loading dialog, toast and finish go
        // back through runOnUiThread because they touch views.
        thread {
            val bitmap = BitmapUtils.mergeBitmap(
                (iv_image.drawable as BitmapDrawable).bitmap,
                graffiti_view.getPaintBit())
            BitmapUtils.saveBitmap(this@GraffitiActivity, bitmap)
            runOnUiThread {
                dismissLoading()
                Toast.makeText(this@GraffitiActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

}
