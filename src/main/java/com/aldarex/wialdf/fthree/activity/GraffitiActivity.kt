/*
 * Lets the user paint over a picture and save the painted result. The picture path arrives as an
 * intent extra and is decoded into iv_image, with graffiti_view layered over it. A colour strip,
 * an eraser toggle and a seek bar change graffiti_view's colour, mode and stroke widths. Saving
 * first asks for storage permission, then on a worker thread draws the picture and the painted
 * layer into one bitmap and writes it out as a JPEG.
 */
package com.aldarex.wialdf.fthree.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.Permission
import com.aldarex.wialdf.fthree.R
import com.aldarex.wialdf.fthree.ad.AdActivity
import com.aldarex.wialdf.fthree.adapter.GraffitiColorAdapter
import com.aldarex.wialdf.fthree.util.ImageUtils
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils
import kotlinx.android.synthetic.main.activity_fun_graffiti.*
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

/**
 * @description 涂鸦
 *
 */
class GraffitiActivity : AdActivity() {

    /**
     * Path of the picture being edited; after a save it holds the path of the saved file.
     */
    private var imagePath: String? = null


    override fun getContentViewId(): Int {
        return R.layout.activity_fun_graffiti
    }

    override fun init() {
        topBar.setTitle("涂鸦")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Saving goes through save(), so the storage permission is requested before anything is
        // written.
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { save() }

        // Null when the extra is missing; the decode in initView then yields no bitmap and shows
        // the error tip.
        imagePath = intent.getStringExtra("picturePath")
        initView()
    }

    private fun save() {
        MyPermissionsUtils.requestPermissionsTurn(this, "需要存储权限，用于保存图片",
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun noPermission() {
                        super.noPermission()
                    }

                    override fun havePermission() {
                        doSave()
                    }
                }, *Permission.Group.STORAGE)
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        showLoading("正在加载图片...")
        // Posting defers the decode to a later pass of the main loop, after the loading dialog has
        // been shown; the decode itself still runs on the main thread.
        fl_img.post {
            val bitmap = BitmapFactory.decodeFile(imagePath)
            hideLoading()
            // A missing or undecodable file leaves iv_image without this bitmap, so doSave can
            // reject the save later.
            if (bitmap == null) {
                showNormalTip(topBar, "图片错误")
                return@post
            }
            iv_image.setImageBitmap(bitmap)
        }

        // White matches the first entry of getColor(), so the initial brush colour is also the
        // first item in the strip.
        graffiti_view.setColor(Color.WHITE)

        val colorAdapter = GraffitiColorAdapter(getColor())

        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.updateCheckPosition(position)) {
                graffiti_view.setColor(colorAdapter.getItem(position))
            }
        }
        recycler_graffiti.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = colorAdapter

        ib_graffiti_rubber.setOnClickListener {
            // The button's selected state is the single source of the eraser mode.
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.isEraser = ib_graffiti_rubber.isSelected
            // The seek bar shows width minus 5 for whichever tool is now active; an eraser width
            // of 20 gives progress 15 and the label "粗细：20".
            seek_bar_graffiti.progress = if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
                graffiti_view.eraserWidth.toInt() - 5
            } else {
                ib_graffiti_rubber.setColorFilter(Color.parseColor("#CCCCCC"))
                graffiti_view.graffitiWidth.toInt() - 5
            }
        }

        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is offset by 5, so progress 0 means a width of 5.
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Widths are applied only when the user lifts the thumb. Progress set in code, as the
            // eraser toggle does, updates the label but changes no width.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (graffiti_view.isEraser)
                    // This parses as progress + 5f, so progress 10 sets a width of 15.
                    graffiti_view.eraserWidth = seek_bar_graffiti.progress + 5.toFloat()
                else
                    graffiti_view.graffitiWidth = seek_bar_graffiti.progress + 5.toFloat()
            }
        })
    }

    /**
     * Builds the 21 palette colours: white and black, followed by the 19 hex colours in the order
     * listed.
     */
    private fun getColor(): ArrayList<Int> {
        val list = ArrayList<Int>()
        list.add(Color.WHITE)
        list.add(Color.BLACK)
        val strings = arrayOf("#f44336", "#e91e63", "#9c27b0", "#673ab7",
                "#3f51b5", "#2196f3", "#03a9f4", "#00bcd4", "#009688",
                "#4caf50", "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107",
                "#ff9800", "#ff5722", "#795548", "#9e9e9e", "#607d8b")
        for (i in strings.indices) {
            list.add(Color.parseColor(strings[i]))
        }
        return list
    }


    fun doSave() {
        // Skips saving when isPaint() is false.
        if (!graffiti_view.isPaint()) {
            showNormalTip(topBar, "未涂鸦，无需保存")
            return
        }
        // The save needs the picture as a bitmap, which only a BitmapDrawable provides.
        if (iv_image.drawable !is BitmapDrawable) {
            showNormalTip(topBar, "图片错误")
            return
        }
        showLoading("正在保存...")
        thread {
            // Draw the picture and the graffiti layer on top of it into one bitmap
            val background = (iv_image.drawable as BitmapDrawable).bitmap
            // The output takes the size of graffiti_view, not the picture's own size.
            val result = Bitmap.createBitmap(graffiti_view.width, graffiti_view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // A null source rect stretches the whole picture over the full output, under the
            // painted layer that is drawn next.
            canvas.drawBitmap(background, null, Rect(0, 0, result.width, result.height), null)
            graffiti_view.draw(canvas)
            val path = ImageUtils.saveBitmapJPG(this, result)
            // UI updates and the new imagePath are applied back on the main thread.
            runOnUiThread {
                hideLoading()
                imagePath = path
                showNormalTip(topBar, "保存成功")
            }
        }
    }


    companion object {
        /**
         * context may be null, in which case nothing is started.
         */
        fun show(context: Context?, path: String) {
            context?.startActivity<GraffitiActivity>("picturePath" to path)
        }
    }

}
