/*
 * Builds an electronic album: the user picks images and an optional audio track, watches them as a
 * looping photo movie on a GL texture view, chooses a filter and a transition type, then records
 * the movie to an mp4 under a name. Picker results add to selectedMedia, which feeds a
 * PhotoSource; PhotoMovieFactory turns that source and movieType into photoMovie; the player is
 * given it and prepared, and its onPrepared callback starts playback. Changing the transition
 * rebuilds the movie through rebuildMovie, and saving builds a separate movie for GLMovieRecorder.
 * The pickerLaunched flag links the image picker to onPause and onResume so that playback state
 * survives the trip.
 */
package com.galtano.manufacture.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.MediaUtils
import com.hw.photomovie.PhotoMovie
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.PhotoMoviePlayer
import com.hw.photomovie.model.PhotoData
import com.hw.photomovie.model.PhotoSource
import com.hw.photomovie.model.SimplePhotoData
import com.hw.photomovie.record.GLMovieRecorder
import com.hw.photomovie.render.GLSurfaceMovieRenderer
import com.hw.photomovie.render.GLTextureMovieRender
import com.hw.photomovie.render.GLTextureView
import com.hw.photomovie.timer.IMovieTimer
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.galtano.manufacture.App
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.galtano.manufacture.adapter.FilterVideoAdapter
import com.galtano.manufacture.adapter.TurnAdapter
import com.galtano.manufacture.entity.ElectronicAlbumModel
import com.galtano.manufacture.entity.FilterModel
import com.galtano.manufacture.util.FileUtils
import java.io.File
import java.io.Serializable
import java.util.Objects

class MakeAlbumActivity : AdActivity(), IMovieTimer.MovieListener {
    /**
     * Null until the first image pick. saveVideo and rebuildMovie dereference it with !!, and both
     * are reached only when selectedMedia is non-empty.
     */
    private var photoMovie: PhotoMovie<Any?>? = null
    private var player: PhotoMoviePlayer? = null
    private var renderer: GLSurfaceMovieRenderer? = null
    /**
     * Each rebuild and the recording read this type; the transition list overwrites it even before
     * any image is picked, so the first pick already uses the chosen type.
     */
    private var movieType: PhotoMovieFactory.PhotoMovieType = PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS
    /**
     * Picks append rather than replace: picking 3 images and then 2 more gives a movie of 5.
     * Non-empty is the test used throughout for "a movie is loaded".
     */
    private val selectedMedia: ArrayList<PhotoData> = ArrayList()
    /**
     * Set only by the audio picker. Rebuilds apply it only when the file still exists; the
     * recorder checks only that it is non-empty.
     */
    private var musicPath: String? = null
    private var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null
    /**
     * Set just before the image picker opens and cleared at the end of every onResume.
     */
    private var pickerLaunched = false

    override fun getLayoutId(): Int = R.layout.activity_make_album

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("电子相册制作").setTextColor(Color.WHITE)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val button = topBar.addRightImageButton(R.mipmap.icon_album_save, R.id.top_bar_save)
        button.scaleType = ImageView.ScaleType.CENTER_INSIDE
        button.setOnClickListener {
            if (selectedMedia.isNotEmpty()) {
                showAlbumNameDialog()
            } else {
                showErrorTip(topBar, "未选择图片")
            }
        }

        // Registered in init, before the activity is started. A single launcher serves both
        // pickers, and the request code (the top bar ids) tells the result branches apart.
        pickerLauncher = registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
            if (result.isPicker) {
                when (result.requestCode) {
                    R.id.top_bar_add -> {
                        // On the first pick photoMovie is still null, so stop runs only once a
                        // movie has already been loaded.
                        if (selectedMedia.isNotEmpty()) {
                            player?.stop()
                        }
                        findViewById<ImageView>(R.id.iv_make_album).visibility = View.GONE
                        for (model: MediaModel in result.data) {
                            selectedMedia.add(
                                SimplePhotoData(
                                    this@MakeAlbumActivity,
                                    model.path,
                                    PhotoData.STATE_LOCAL
                                )
                            )
                        }
                        // The movie is rebuilt from the whole accumulated list, not only from the
                        // new picks.
                        photoMovie =
                            PhotoMovieFactory.generatePhotoMovie(PhotoSource(selectedMedia), movieType)
                        player?.setDataSource(photoMovie)
                        if (!this.musicPath.isNullOrEmpty()) {
                            val musicFile = File(this.musicPath!!)
                            if (musicFile.exists()) {
                                player?.setMusic(this.musicPath)
                            }
                        }
                        // Playback begins once the prepared listener set in initPlayer fires.
                        player?.prepare()
                    }
                    R.id.top_bar_music -> {
                        // Only the first returned item is used; this assumes a successful pick
                        // holds at least one entry.
                        val musicPath = result.data[0].path
                        this.musicPath = musicPath
                        player?.setMusic(musicPath)
                        // With no images loaded the path is only stored, and it is applied by the
                        // next image pick or rebuild.
                        if (selectedMedia.isNotEmpty()) {
                            player?.prepare()
                        }
                    }
                    else -> {}
                }
            }
        }

        initPlayer()
        initLists()
        bindButtons()
    }

    private fun initLists() {
        val filterAdapter = FilterVideoAdapter(FilterModel.getAlbumModel())
        filterAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            if (filterAdapter.setCheckedPosition(position) && renderer != null) {
                renderer!!.setMovieFilter(
                    FilterModel.initFilter(filterAdapter.getItem(position).icon)
                )
            }
        }
        findViewById<RecyclerView>(R.id.recycler_filter).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_filter).adapter = filterAdapter
        val filterItemAnimator = findViewById<RecyclerView>(R.id.recycler_filter).itemAnimator
        // A null item animator throws here with this message, before the cast. Turning off change
        // animations stops a rebound checked item from cross-fading.
        Objects.requireNonNull(filterItemAnimator, "null cannot be cast to non-null type androidx.recyclerview.widget.SimpleItemAnimator")
        (filterItemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        val turnAdapter = TurnAdapter()
        turnAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            if (turnAdapter.setCheckedPosition(position)) {
                // Only a changed selection (setCheckedPosition returning true) updates the type
                // and rebuilds.
                movieType = turnAdapter.getItem(position).type
                if (selectedMedia.isNotEmpty()) {
                    rebuildMovie()
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_turn).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_turn).adapter = turnAdapter
        val turnItemAnimator = findViewById<RecyclerView>(R.id.recycler_turn).itemAnimator
        Objects.requireNonNull(turnItemAnimator, "null cannot be cast to non-null type androidx.recyclerview.widget.SimpleItemAnimator")
        (turnItemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    private fun initPlayer() {
        // The same renderer later wraps the recorder's output, and filters are applied to it
        // directly.
        renderer = GLTextureMovieRender(findViewById<GLTextureView>(R.id.gl_texture))
        // The player is built on the application context rather than on this activity.
        player = PhotoMoviePlayer(App.getContext())
        player?.setMovieRenderer(renderer)
        player?.setMovieListener(this)
        player?.setLoop(true)
        // start is always posted through runOnUiThread, because this callback is not assumed to
        // arrive on the main thread.
        player?.setOnPreparedListener(object : PhotoMoviePlayer.OnPreparedListener {
            override fun onPrepared(moviePlayer: PhotoMoviePlayer?, prepared: Int, total: Int) =
                runOnUiThread { player?.start() }
            override fun onError(moviePlayer: PhotoMoviePlayer?) {}
            override fun onPreparing(moviePlayer: PhotoMoviePlayer?, progress: Float) {}
        })
    }

    private fun bindButtons() {
        // A tap on the preview area closes whichever panel is open; when both report visible, the
        // filter panel is closed first.
        findViewById<View>(R.id.v_make_album).setOnClickListener {
            val filterVisible = findViewById<RecyclerView>(R.id.recycler_filter).visibility == View.VISIBLE
            if (filterVisible) {
                slideInPanel(findViewById(R.id.recycler_filter))
            } else if (findViewById<RecyclerView>(R.id.recycler_turn).visibility == View.VISIBLE) {
                slideInPanel(findViewById(R.id.recycler_turn))
            }
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_filter).setOnClickListener {
            slideOutPanel(findViewById<RecyclerView>(R.id.recycler_filter))
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_turn).setOnClickListener {
            slideOutPanel(findViewById<RecyclerView>(R.id.recycler_turn))
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_music).setOnClickListener {
            // pickerLaunched stays false here, so onPause stops playback and onResume prepares it
            // again after an audio pick.
            pickerLauncher?.launch(MediaPickerParameter().audio().requestCode(R.id.top_bar_music))
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib_add).setOnClickListener {
            // Set before launching, so the coming onPause leaves playback running and the
            // following onResume skips prepare.
            pickerLaunched = true
            pickerLauncher?.launch(MediaPickerParameter().image().max(20).requestCode(R.id.top_bar_add))
        }
    }

    private fun showAlbumNameDialog() {
        val dialog = QMUIDialog.EditTextDialogBuilder(this)
        dialog.setTitle("相册名称")
        dialog.setPlaceholder("请输入相册名称")
        dialog.addAction("取消") { d, _ -> d.dismiss() }
        dialog.addAction("确定") { d, _ ->
            val name: String = dialog.editText.text.toString()
            // Only an empty string is rejected: a name made only of spaces passes. A rejected name
            // keeps the dialog open.
            if (name.isEmpty()) {
                Toast.makeText(this@MakeAlbumActivity, "请输入相册名称", Toast.LENGTH_SHORT).show()
            } else {
                d.dismiss()
                saveVideo(name)
            }
        }
        dialog.show()
    }

    private fun saveVideo(name: String) {
        // The preview is stopped before recording starts; it is restarted only if the activity
        // resumes.
        player?.stop()
        showLoading("正在保存视频...")
        val videoRecorder = GLMovieRecorder(this)
        val file = FileUtils.createFile(
            App.getContext().getSavePath() + "/video_" + FileUtils.getTimeString() + ".mp4"
        )
        val glTextureView: GLTextureView = findViewById(R.id.gl_texture)
        // Higher bit rate for large preview surfaces
        val bitRate = if (glTextureView.width * glTextureView.height > 1500000) 8000000 else 4000000
        var height = glTextureView.height
        var width = glTextureView.width
        // Cap the output height at 1920 and scale the width to keep the aspect ratio
        if (height > 1920) {
            // For example, 1440x2560 becomes 1440 / 2560 * 1920 = 1080 wide by 1920 high.
            width = (1.0 * width / height * 1920).toInt()
            height = 1920
        }
        videoRecorder.configOutput(width, height, bitRate, 30, 1, file.absolutePath)
        // The recording gets its own movie built from the preview's photo source and the current
        // type, so it does not share playback state with the preview.
        val movie = PhotoMovieFactory.generatePhotoMovie(photoMovie!!.photoSource, movieType)
        val movieRenderer = GLSurfaceMovieRenderer(renderer)
        movieRenderer.setPhotoMovie(movie)
        if (!TextUtils.isEmpty(musicPath)) {
            videoRecorder.setMusic(musicPath)
        }
        videoRecorder.setDataSource(movieRenderer)
        videoRecorder.startRecord(object : GLMovieRecorder.OnRecordListener {
            override fun onRecordProgress(process: Int, max: Int) {
                // The percentage is truncated: process 30 of max 120 prints 25.
                println("onRecordProgress: " + (process.toFloat() / max * 100).toInt())
            }

            override fun onRecordFinish(success: Boolean) {
                hideLoading()
                // A non-null audioRecordException counts as failure even when success is true.
                // Loading is hidden on every outcome.
                if (videoRecorder.audioRecordException != null) {
                    showErrorTip(findViewById(R.id.topBar), "视频创建失败")
                } else if (success) {
                    Toast.makeText(this@MakeAlbumActivity, "保存成功！", Toast.LENGTH_SHORT)
                        .show()
                    // The file is scanned into the media store, and the saved model goes back to
                    // the caller as a Serializable extra under "ElectronicAlbumModel" with
                    // RESULT_OK.
                    MediaUtils.scanFile(mContext, file.absolutePath)
                    val model = ElectronicAlbumModel()
                    model.name = name
                    model.path = file.absolutePath
                    model.save()
                    val intent = Intent()
                    intent.putExtra("ElectronicAlbumModel", model as Serializable)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    showErrorTip(findViewById(R.id.topBar), "视频创建失败")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Paired with the view's onPause() in onPause.
        findViewById<GLTextureView>(R.id.gl_texture).onResume()
        // Returning from the image picker does not restart playback here
        if (selectedMedia.isNotEmpty() && !pickerLaunched && player?.isPlaying == false) {
            player?.prepare()
        }
        // Cleared on every resume, so the flag covers only one pause/resume cycle.
        pickerLaunched = false
    }

    override fun onPause() {
        super.onPause()
        findViewById<GLTextureView>(R.id.gl_texture).onPause()
        // Stops the preview and its music for onResume to play again; the image picker's result
        // plays it itself, and a cancelled pick keeps it playing.
        if (!pickerLaunched) player?.stop()
    }

    /**
     * Used when the transition type changes: the current playback is stopped and the movie is
     * rebuilt around the same photos.
     */
    private fun rebuildMovie() {
        player?.stop()
        // Rebuilds from the current movie's photo source with the new type. Callers only get here
        // when images are loaded, so photoMovie is set.
        photoMovie = PhotoMovieFactory.generatePhotoMovie(photoMovie!!.photoSource, movieType)
        player?.setDataSource(photoMovie)
        if (!musicPath.isNullOrEmpty()) {
            val musicFile = File(musicPath!!)
            if (musicFile.exists()) {
                player?.setMusic(musicPath)
            }
        }
        player?.prepare()
    }

    override fun onMovieStarted() {}
    override fun onMoviedPaused() {}
    override fun onMovieResumed() {}
    override fun onMovieEnd() {}
    override fun onMovieUpdate(elapsed: Int) {}

    /**
     * Back first closes an open panel, checking the filter panel before the transition panel, and
     * leaves the screen only when neither is visible.
     */
    override fun doOnBackPressed() {
        if (findViewById<RecyclerView>(R.id.recycler_filter).visibility == View.VISIBLE) {
            slideInPanel(findViewById(R.id.recycler_filter))
        } else if (findViewById<RecyclerView>(R.id.recycler_turn).visibility == View.VISIBLE) {
            slideInPanel(findViewById(R.id.recycler_turn))
        } else {
            super.doOnBackPressed()
        }
    }

    /**
     * Slides the given list down out of view over 200 ms and shows the bottom button bar once the
     * animation ends.
     */
    private fun slideInPanel(listView: View) {
        QMUIViewHelper.slideOut(listView, 200, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                findViewById<LinearLayout>(R.id.ll_make_album).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Hides the button bar at once, then slides the list up into view over 200 ms.
     */
    private fun slideOutPanel(listView: View) {
        findViewById<LinearLayout>(R.id.ll_make_album).visibility = View.GONE
        QMUIViewHelper.slideIn(listView, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedMedia.clear()
    }
}
