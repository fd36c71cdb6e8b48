/*
 * Hosts a picture editor with two modes chosen by the "type" extra: 1 loads a user image from
 * "paramsPath" for avatar editing with stickers, and any other value starts graffiti over a
 * built-in background chosen by "checkPos". The shown image lives in magic_image and is mirrored
 * into crop_image, while sticker_view and graffiti_view sit above it. fitImageToFrame gives
 * magic_image, sticker_view and crop_image the same aspect-fitted size. Panels are swapped with
 * the two slide helpers, and the back key closes an open text, filter or crop panel first. save()
 * stacks the base image, stickers and graffiti into one bitmap off the main thread and writes it
 * to a file.
 */
package com.galtano.manufacture.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.permission.MyPermissionsUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.GraffitiColorAdapter
import com.galtano.manufacture.adapter.StickerAdapter
import com.galtano.manufacture.adapter.Tab3Adapter
import com.galtano.manufacture.entity.GridSpaceItemDecoration
import com.galtano.manufacture.entity.MyModel
import com.galtano.manufacture.util.BitmapUtils
import com.galtano.manufacture.util.EditorResources
import com.zero.magicshow.common.base.MagicBaseView
import com.zero.magicshow.stickers.StickerHelper
import java.io.File
import kotlinx.android.synthetic.main.activity_picture_editor.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureEditorActivity : AdActivity() {
    /**
     * Mode from the "type" extra: 1 is avatar editing, and 2 makes initBackgroundPanel offer the
     * background list; cancel_graffiti forces it to 2.
     */
    private var editType = -1
    /**
     * Index into EditorResources.getIcons() of the background shown when graffiti mode opens; it
     * is 0 when the extra is absent.
     */
    private var checkIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_editor
    }

    override fun onLoadData() {
        // Each call here runs a full save right after the base class's own handling, with no
        // button press.
        super.onLoadData()
        save()
    }

    private fun save() {
        showLoading("保存中...")
        // Stickers are locked before sticker_view.createBitmap() is read for the composite;
        // nothing in this class unlocks them again.
        sticker_view.setLocked(true)
        lifecycleScope.launch(Dispatchers.IO) {
            // Layers are stacked bottom to top: the flushed magic_image bitmap, then stickers,
            // then graffiti strokes, and each merge result feeds the next.
            magic_image.flushToBitmap()
            // The two-second wait runs on the IO dispatcher, so it holds this coroutine, not the
            // UI thread, between the flush and the read of magic_image.bitmap.
            Thread.sleep(2000)
            var bitmap = BitmapUtils.merge(magic_image.bitmap, sticker_view.createBitmap())
            bitmap = BitmapUtils.merge(bitmap, graffiti_view.paintBit)
            val savedPath = BitmapUtils.saveBitmap(this@PictureEditorActivity, bitmap)
            // Only avatar mode records the written path in a MyModel; graffiti saves just produce
            // the file.
            if (editType == 1) {
                val model = MyModel()
                model.img = savedPath
                model.save()
            }
            // hideLoading acts on the dialog, so it is switched back to the main dispatcher.
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }

    override fun init() {
        // Missing extras default to 0, which takes the graffiti branch without the background list
        // and shows the first icon.
        editType = intent.getIntExtra("type", 0)
        checkIndex = intent.getIntExtra("checkPos", 0)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.icon_editor_save, R.id.top_bar_right_image).setOnClickListener {
            // Save runs at once if either storage permission is granted; otherwise only
            // WRITE_EXTERNAL_STORAGE is requested, and save runs only from havePermission.
            if (!XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(
                    mContext,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) MyPermissionsUtils.requestPermissionsTurn(
                mActivity, "需要存储权限， 用于保存图片", object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        save()
                    }

                    // A refusal does nothing, so the picture stays unsaved and no message is
                    // shown.
                    override fun noPermission() {}
                }, Permission.WRITE_EXTERNAL_STORAGE
            ) else {
                save()
            }
        }
        if (editType == 1) {
            topBar.setTitle("头像DIY")
            imagePath = intent.getStringExtra("paramsPath")
            // A null, empty or missing path shows a toast and closes the screen; the return also
            // skips registering mediaPickerLauncher below.
            if (imagePath == null || imagePath!!.isEmpty() || !File(imagePath!!).exists()) {
                Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            showLoading("加载图片中...")
            // Loading is asynchronous: the loading dialog is dismissed and the image placed only
            // when Glide delivers the bitmap.
            Glide.with(this).asBitmap().load(imagePath).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    hideLoading()
                    magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
                    magic_image.setImageBitmap(bitmap)
                    magic_image.setZOrderOnTop(false)
                    crop_image.setImageBitmap(bitmap)
                    // fitImageToFrame reads the frame's width and height, so it is posted to run
                    // later on the UI thread instead of during init, when layout may not have
                    // sized the frame yet.
                    fl_picture_editor.post {
                        fitImageToFrame(bitmap.width, bitmap.height)
                    }
                    // The graffiti canvas takes the bitmap's pixel size, matching the layer it is
                    // merged with in save and applyGraffiti.
                    graffiti_view.setCanvasSize(bitmap.width, bitmap.height)
                    setupWatermarkPanel()
                }
            })
        } else {
            topBar.setTitle("涂鸦")
            initBackgroundPanel()
            // Same view as the synthetic recycler_background; its grid layout is set after
            // initBackgroundPanel may already have attached the adapter.
            val recycler_background: RecyclerView = findViewById(R.id.recycler_background)
            recycler_background.layoutManager = GridLayoutManager(mActivity, 4)
            recycler_background.addItemDecoration(GridSpaceItemDecoration(4, 5, 5))
            // rl_background is moved out with the top helper right after initBackgroundPanel slid
            // it in.
            rl_background.slideInFromTop()
        }
        // Only a picker result carrying requestCode 1, the code qib_local sends, adds a sticker,
        // and only the first picked item's path is used.
        mediaPickerLauncher = registerForActivityResult(MediaPickerContract()) {
            if (it.isPicker) {
                if (it.requestCode == 1) {
                    StickerHelper.addSticker(sticker_view, (it.data[0] as MediaModel).path)
                }
            }
        }
    }

    /**
     * 初始化背景编辑面板
     */
    private fun initBackgroundPanel() {
        // The background panel slides in while the watermark panel moves out; every call also
        // resets the canvas to the checkIndex icon below.
        rl_background.slideInFromBottom()
        rl_watermark.slideInFromTop()
        // Only mode 2 gets a clickable background list; choosing an item swaps the base image,
        // hides the panel and reopens the graffiti tools.
        if (editType == 2) {
            val tab3Adapter = Tab3Adapter(EditorResources.getIcons())
            tab3Adapter.setOnItemClickListener { adapter, view, position ->
                var bitmap = BitmapFactory.decodeResource(
                    resources,
                    EditorResources.getIcons()[position]
                )
                magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
                magic_image.setImageBitmap(bitmap)
                magic_image.setZOrderOnTop(false)
                crop_image.setImageBitmap(bitmap)
                magic_image.refreshDisplay()
                fl_picture_editor.post {
                    fitImageToFrame(bitmap.width, bitmap.height)
                }
                rl_background.slideInFromTop()
                setupGraffiti()
            }
            recycler_background.adapter = tab3Adapter
        }
        // checkIndex must be a valid index into getIcons(); this bitmap replaces whatever
        // background was showing, including one picked from the list.
        var bitmap = BitmapFactory.decodeResource(resources, EditorResources.getIcons()[checkIndex])
        magic_image.setGLScaleType(MagicBaseView.ScaleType.FIT_XY)
        magic_image.setImageBitmap(bitmap)
        magic_image.setZOrderOnTop(false)
        crop_image.setImageBitmap(bitmap)
        magic_image.refreshDisplay()
        fl_picture_editor.post {
            fitImageToFrame(bitmap.width, bitmap.height)
        }
        setupGraffiti()
    }

    /**
     * 设置涂鸦编辑面板
     */
    private fun setupGraffiti() {
        // Each call rebinds every listener and creates a fresh color adapter, so calling it again
        // replaces the handlers rather than stacking them.
        graffiti_view.setVisibility(View.VISIBLE)
        rl_graffiti.setVisibility(View.VISIBLE)
        cancel_graffiti.setOnClickListener {
            rl_graffiti.slideInFromTop()
            rl_background.slideInFromBottom()
            // Forcing mode 2 means the reopened background panel now includes the clickable list.
            editType = 2
            initBackgroundPanel()
        }
        graffiti_view.setColor(Color.WHITE)
        // The palette holds white and black followed by 19 parsed hex colors, 21 entries in all,
        // with white matching the starting brush color.
        val arrays = ArrayList<Int>()
        arrays.add(Color.WHITE)
        arrays.add(Color.BLACK)
        val colors = arrayOf(
            "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5",
            "#2196f3", "#03a9f4", "#00bcd4", "#009688", "#4caf50",
            "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800",
            "#ff5722", "#795548", "#9e9e9e", "#607d8b",
        )
        colors.forEach { arrays.add(Color.parseColor(it)) }
        val graffitiColorAdapter = GraffitiColorAdapter(arrays)
        graffitiColorAdapter.setOnItemClickListener { adapter, view, position ->
            if (graffitiColorAdapter.setCheckedPosition(position)) {
                graffiti_view.setColor(graffitiColorAdapter.getItem(position))
            }
        }
        recycler_graffiti.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = graffitiColorAdapter
        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.setEraser(ib_graffiti_rubber.isSelected)
            // Progress is the width minus 5, the offset the label and onStopTrackingTouch add
            // back: an eraser width of 20 moves the bar to 15 and the label reads 20. Setting
            // progress fires onProgressChanged but not onStopTrackingTouch.
            seek_bar_graffiti.progress = if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setColorFilter(
                    ContextCompat.getColor(this, R.color.colorPrimary)
                )
                graffiti_view.eraserWidth.toInt() - 5
            } else {
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
                graffiti_view.graffitiWidth.toInt() - 5
            }
        }
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shows 5 plus progress, so a progress of 0 reads as a width of 5.
                tv_graffiti_size.text = "粗细：" + (5 + progress).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Widths are applied only when dragging stops; isEraser() selects whether the eraser
            // or the brush width receives the value.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser()) {
                    graffiti_view.setEraserWidth(5 + seek_bar_graffiti.progress.toFloat())
                } else {
                    graffiti_view.setGraffitiWidth(5 + seek_bar_graffiti.progress.toFloat())
                }
            }
        })
    }

    /**
     * 显示水印编辑面板
     */
    private fun setupWatermarkPanel() {
        // Avatar mode's panel: the watermark panel slides in and the background panel moves out;
        // it runs after the user image has loaded.
        rl_watermark.slideInFromBottom()
        rl_background.slideInFromTop()
        val stickerAdapter = StickerAdapter()
        stickerAdapter.setOnItemClickListener { adapter, view, position ->
            StickerHelper.addSticker(sticker_view, EditorResources.getStickers()[position])
        }
        // Five-column grid with 10 dp spacing in both directions, converted to pixels for the
        // decoration.
        recycler_watermark.layoutManager = GridLayoutManager(this, 5)
        recycler_watermark.addItemDecoration(
            GridSpaceItemDecoration(
                5, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mActivity, 10),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(
                    mActivity,
                    10
                )
            )
        )
        recycler_watermark.adapter = stickerAdapter
        qib_local.setOnClickListener {
            // 应用涂鸦效果
            applyGraffiti()

            // requestCode 1 matches the check in the result callback registered in init; min(1)
            // asks for at least one image, and the !! needs init to have registered the launcher.
            mediaPickerLauncher!!.launch(MediaPickerParameter().image().min(1).requestCode(1))
        }
    }

    /**
     * 应用涂鸦效果到底层图片
     */
    private fun applyGraffiti() {
        // 合并涂鸦到底层图片
        var bitmap = BitmapUtils.merge(magic_image.bitmap, graffiti_view.paintBit)
        magic_image.setImageBitmap(bitmap)
        magic_image.refreshDisplay()
        // crop_image gets magic_image's current bitmap, so both show the merged image.
        crop_image.setImageBitmap(magic_image.bitmap)
        graffiti_view.clear()
        graffiti_view.setVisibility(View.GONE)
    }

    /**
     * 计算图片适配尺寸并等比缩放 magic_image、sticker_view 和 crop_image 的尺寸
     * @param imageWidth 原始图片宽度
     * @param imageHeight 原始图片高度
     */
    private fun fitImageToFrame(imageWidth: Int, imageHeight: Int) {
        val magicImageLayoutParams = magic_image.getLayoutParams()
        val imageRatio = imageWidth.toFloat() / imageHeight.toFloat()
        val frameWidth = fl_picture_editor.getWidth()
        val frameHeight = fl_picture_editor.getHeight()
        // Example: a 2000x1000 image has ratio 2.0 and a 1080x1500 frame has 0.72, so width
        // becomes 1080 and height 540. A 1000x2000 image (0.5) takes the else branch: height 1500,
        // width 750. Equal ratios also use the else branch and fill the frame exactly.
        val frameRatio = frameWidth.toFloat() / frameHeight.toFloat()
        // 等比适配
        if (imageRatio > frameRatio) {
            // 图片较宽，按宽度适配
            magicImageLayoutParams.width = frameWidth
            magicImageLayoutParams.height = (frameWidth / imageRatio).toInt()
        } else {
            // 图片较高，按高度适配
            magicImageLayoutParams.height = frameHeight
            magicImageLayoutParams.width = (frameHeight * imageRatio).toInt()
        }
        // 应用计算好的尺寸
        magic_image.setLayoutParams(magicImageLayoutParams)
        // 使用相同尺寸设置 sticker_view
        val stickerViewLayoutParams = sticker_view.getLayoutParams()
        // sticker_view and crop_image copy the fitted size, so they share the displayed image's
        // bounds.
        stickerViewLayoutParams.width = magicImageLayoutParams.width
        stickerViewLayoutParams.height = magicImageLayoutParams.height
        sticker_view.setLayoutParams(stickerViewLayoutParams)
        // 使用相同尺寸设置 crop_image
        val cropImageLayoutParams = crop_image.getLayoutParams()
        cropImageLayoutParams.width = magicImageLayoutParams.width
        cropImageLayoutParams.height = magicImageLayoutParams.height
        crop_image.setLayoutParams(cropImageLayoutParams)
    }

    override fun doOnBackPressed() {
        // Open panels close in a fixed order (text, then filter, then crop) by clicking their
        // cancel buttons; the base back handling runs only when none is visible.
        if (rl_txt.visibility == View.VISIBLE) {
            qib_cancel_txt.performClick()
        } else if (rl_filter.visibility == View.VISIBLE) {
            qib_cancel_filter.performClick()
        } else if (rl_crop.visibility == View.VISIBLE) {
            qib_cancel_crop.performClick()
        } else {
            super.doOnBackPressed()
        }
    }

    /**
     * Slides this view in, moving bottom to top over 200 ms; the listener does nothing.
     */
    private fun View.slideInFromBottom() {
        QMUIViewHelper.slideIn(this, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        }, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * Calls QMUIViewHelper.slideOut, moving top to bottom over 200 ms, and is the helper used to
     * hide rl_background, rl_watermark and rl_graffiti; ll_picture_editor becomes visible when the
     * animation starts.
     */
    private fun View.slideInFromTop() {
        QMUIViewHelper.slideOut(this, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                ll_picture_editor.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Set only in avatar mode from the "paramsPath" extra and checked before loading.
     */
    private var imagePath: String? = null
    /**
     * Registered in init and used by qib_local; stays null if init returns early on a bad image
     * path.
     */
    private var mediaPickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null
}
