/*
 * Builds a template collage screen that takes image paths and layout parameters from the launching
 * intent, shows them in a SquarePuzzleView and saves the result as a JPEG. init must assign
 * imagePaths and puzzleLayout before calling setupViews, because setupViews and the loadBitmaps
 * call it queues both read them. Glide loads the images asynchronously, and only when every
 * requested bitmap has arrived are the pieces added to the view. The save button asks for storage
 * permission, and saveImage then draws the view into a bitmap on a background thread, writes it to
 * the app's save directory and returns to the UI thread to report the outcome.
 */
package com.galtano.manufacture.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.doris.media.picker.utils.MediaUtils
import com.doris.media.picker.utils.permission.PermissionRequester
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.galtano.manufacture.App
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.util.BitmapUtils
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.SquarePuzzleView
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class SplicingTemplateNextActivity:AdActivity() {
    /**
     * Assigned only in init, and only when the intent supplies at least two paths.
     */
    private lateinit var imagePaths:ArrayList<String>
    private lateinit var puzzleLayout:PuzzleLayout
    override fun getLayoutId(): Int {
        return R.layout.activity_splicing_template_next
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            setTitle("模板拼图").setTextColor(Color.WHITE)
            addLeftBackImageButton().apply {
                setColorFilter(Color.WHITE)
                setOnClickListener{
                    finish()
                }
            }
            setBottomDividerAlpha(0)
            val imgs=intent.getStringArrayListExtra("imgs")

            // With fewer than two image paths the screen closes before imagePaths and
            // puzzleLayout are assigned, so nothing below may run.
            if (imgs==null || imgs.size<2){
                finish()
                return
            }
            imagePaths=imgs
            // The layout comes from three intent ints, and each is 0 when its extra is missing.
            puzzleLayout=PuzzleUtils.getPuzzleLayout(intent.getIntExtra("mtype",0),intent.getIntExtra("piece_size",0),intent.getIntExtra("theme_id",0))
            setupViews()
            addRightImageButton(R.drawable.icon_top_add, R.id.top_bar_save).setOnClickListener {
                requestStoragePermission()
            }

        }
    }


    /**
     * 请求存储权限
     */
    private fun requestStoragePermission(){
        // Only onGranted leads to saveImage; onDenied is empty, so a denied request leaves the
        // screen unchanged.
        PermissionRequester.request(mActivity,"需要存储权限，用于访问本地图片及保存图片",object :PermissionRequester.Callback{
            override fun onGranted() {
                saveImage()
            }

            override fun onDenied() {

            }


        },Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    private fun setupViews() {
        findViewById<SquarePuzzleView>(R.id.puzzle_view).apply {
            setPuzzleLayout(puzzleLayout)
            isTouchEnable=true
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            setLineSize(4)
            setLineColor(Color.BLACK)
            setSelectedLineColor(Color.BLACK)
            setHandleBarColor(Color.BLACK)
            setAnimateDuration(300)
            setOnPieceSelectedListener { piece, position ->

            }
            // Only straight layouts get the 10-pixel gap between pieces; other layout types keep
            // the view's default padding.
            if (puzzleLayout is StraightPuzzleLayout){
                setPiecePadding(10F)
            }
            // Queued on the view's message queue, so loading begins after this setup has returned.
            post {
                loadBitmaps()
            }
        }
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).apply {
            // The bar starts at the line size of 4 set above, moves within 0 to 30, and each
            // scroll writes the new value back as the view's line size.
            setCurrentDegrees(this@SplicingTemplateNextActivity.findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize)
            setDegreeRange(0,30)
            setScrollingListener(object :DegreeSeekBar.ScrollingListener{
                override fun onScroll(degrees: Int) {
                    this@SplicingTemplateNextActivity.findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize=degrees;
                }

                override fun onScrollStart() {

                }

                override fun onScrollEnd() {

                }

            })
        }
    }

    private fun loadBitmaps(){
        val bitmaps= sortedMapOf<Int, Bitmap>()
        // This is the smaller of the path count and the layout's area count. For example, 3 paths
        // in a 4-area layout give 3, and 6 paths in a 4-area layout give 4.
        val size= if (imagePaths.size>puzzleLayout.areaCount) puzzleLayout.areaCount else imagePaths.size
        for (i in 0 until size){
            Glide.with(mActivity).asBitmap().load(imagePaths[i]).into(object : CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Glide calls back in completion order, so each bitmap is kept under its path's
                    // index. If any load fails, the count never reaches size and no piece is added.
                    bitmaps[i] = resource
                    if (bitmaps.size==size){
                        // With fewer paths than areas, the bitmaps are reused in turn. For
                        // example, 2 paths and 4 areas add the bitmaps at indices 0, 1, 0, 1. The
                        // inner i shadows the loop index captured above.
                        if (imagePaths.size<puzzleLayout.areaCount){
                            for (i in 0 until puzzleLayout.areaCount){
                                findViewById<SquarePuzzleView>(R.id.puzzle_view).addPiece(bitmaps[i%size]!!)
                            }
                        }else{
                            // The map is a sorted map, so its values come out in path order no
                            // matter which load finished first.
                            findViewById<SquarePuzzleView>(R.id.puzzle_view).addPieces(ArrayList(bitmaps.values))
                        }

                    }
                }

            })
        }
    }


    /**
     *保存图片
     */
    private fun saveImage(){
        // These are declared outside the worker thread so the lambda below can assign them.
        var bitmap: Bitmap?=null
        var stream:FileOutputStream?=null
        try {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).apply {
                // The handling state is cleared and the view redrawn on the UI thread before it is
                // drawn into the bitmap.
                clearHandling()
                invalidate()
            }
            showLoading("")
            // Rendering and file writing run off the UI thread. Every UI change made from there
            // goes through runOnUiThread.
            Thread {
                try {
                    findViewById<SquarePuzzleView>(R.id.puzzle_view).apply {
                        // The bitmap matches the view's size in pixels at 4 bytes per pixel, so a
                        // 1080×1080 view needs about 4.7 MB.
                        bitmap= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888)
                        val canvas= Canvas(bitmap!!)
                        draw(canvas)
                        val path= App.getContext().getSaveDir()
                        val fileName= BitmapUtils.createFileName()
                        val file= File(path,fileName)
                        stream= FileOutputStream(file)
                        // Quality 100 is the highest JPEG setting. The stream is closed only on
                        // this success path.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG,100,stream)
                        stream!!.close()
                        bitmap!!.recycle()
                        MediaUtils.scanFile(this@SplicingTemplateNextActivity,file.absolutePath)
                        runOnUiThread {
                            hideLoading()
                            Toast.makeText(this@SplicingTemplateNextActivity,"保存成功~",Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity,"保存失败！",Toast.LENGTH_SHORT).show()
                    }
                }
            }.start()
        }catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(this@SplicingTemplateNextActivity,"保存失败！",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compares the clicked view with each known button in turn. A view that matches none of them
     * is ignored.
     */
    fun onItemBtnClick(v: View){
        if (v== findViewById<ImageView>(R.id.btn_rotate)){
            findViewById<SquarePuzzleView>(R.id.puzzle_view).rotate(90F)
        }else if (v==findViewById<ImageView>(R.id.btn_flip_horizontal)){
            findViewById<SquarePuzzleView>(R.id.puzzle_view).flipHorizontally()
        }else if (v==findViewById<ImageView>(R.id.btn_flip_vertical)){
            findViewById<SquarePuzzleView>(R.id.puzzle_view).flipVertically()
        }else if (v == findViewById<ImageView>(R.id.btn_border)){
            findViewById<SquarePuzzleView>(R.id.puzzle_view).apply {
                // Toggles the lines, and the line-size bar is visible only while lines are drawn.
                setNeedDrawLine(!isNeedDrawLine)
                this@SplicingTemplateNextActivity.findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility= if (isNeedDrawLine) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
