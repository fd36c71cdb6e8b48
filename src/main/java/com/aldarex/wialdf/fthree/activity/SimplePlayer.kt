/*
 * Plays one video in full-page form. Its path and title arrive as intent extras set by playVideo.
 * The activity closes at once when the path is empty or missing. Otherwise it sets up the player
 * with a TxVideoPlayerController, starts playback and shows two banners. The player is paused in
 * onPause, released in onDestroy, and leaves full screen before a back press is allowed to close
 * the page.
 */
package com.aldarex.wialdf.fthree.activity

import android.content.Context
import com.aldarex.wialdf.fthree.R
import com.aldarex.wialdf.fthree.ad.AdActivity
import com.xiao.nicevideoplayer.TxVideoPlayerController
import kotlinx.android.synthetic.main.activity_simple_play.*
import org.jetbrains.anko.startActivity

/**
 * @description 视频播放
 *
 */
class SimplePlayer : AdActivity() {

    private var mPath: String = ""
    private var title: String = ""


    override fun getContentViewId(): Int {
        return R.layout.activity_simple_play
    }

    override fun init() {


        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_right_image).setOnClickListener { finish() }
        // A null extra becomes "", so an absent path and an empty path both end the activity.
        mPath = intent.getStringExtra(paramsVideo) ?: ""
        if (mPath.isEmpty()) {
            finish()
            return
        }
        title = intent.getStringExtra(paramsTitle) ?: ""

        topBar.setTitle(title)
        video_player.setUp(mPath, null)
        val controller = TxVideoPlayerController(this)
        // The controller's own title stays empty; the title is shown in topBar instead.
        controller.setTitle("")
        video_player.setController(controller)
        video_player.start()

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun onPause() {
        super.onPause()
        video_player.pause()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy().
        video_player?.release()
        super.onDestroy()
    }

    override fun doOnBackPressed() {
        // When the player is in full screen, back only leaves full screen and keeps the page open.
        if (video_player?.isFullScreen == true) {
            video_player?.exitFullScreen()
            return
        }
        super.doOnBackPressed()
    }

    companion object {
        /**
         * The extra keys are private, so playVideo is the only way to fill them.
         */
        private const val paramsTitle = "title"
        private const val paramsVideo = "VIDEO"

        /**
         * Null arguments are tolerated: a null title shows as empty, and a null video makes the
         * activity finish.
         */
        fun playVideo(context: Context?, title: String?, video: String?) {
            context?.startActivity<SimplePlayer>(paramsTitle to title, paramsVideo to video)
        }
    }
}
