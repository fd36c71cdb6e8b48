/*
 * Plays one video in its own screen, taking the title and source string that start2 put on the
 * intent. Setup and playback begin in init through a native-type NiceVideoPlayer with a
 * TxVideoPlayerController. The shared NiceVideoPlayerManager player is released in onDestroy, and
 * back leaves fullscreen before it closes the screen.
 */
package com.galtano.manufacture.activity

import android.content.Context
import android.content.Intent

import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController

import kotlinx.android.synthetic.main.activity_simple_player.*

class SimplePlayer : AdActivity() {

    companion object launcher {
        @JvmStatic
        fun start2(context: Context, title: String?, rawId: String?) {
            val intent = Intent(context, SimplePlayer::class.java)
            intent.putExtra("title",title)
            intent.putExtra("rawId",rawId)
            context.startActivity(intent)
        }
        /**
         * This delegates to start2, so both entry points put the same two extras on the intent.
         */
        fun start(context: Context, title: String?, rawId: String?) = start2(context, title, rawId)
    }

    private fun initPlayer() {
        val title = intent.getStringExtra("title")
        val rawId = intent.getStringExtra("rawId")
        topBar.setTitle(title)
        topBar.addLeftBackImageButton().setOnClickListener { v -> finish() }
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE)
        // rawId is passed as the source string unchanged, and it is null if the extra was never
        // set.
        videoPlayer.setUp(rawId, null)
        val controller = TxVideoPlayerController(this)
        controller.setTitle(title)
        videoPlayer.setController(controller)
        videoPlayer.start()
    }

    override fun init() {
        initPlayer()
    }

    override fun onDestroy() {
        // The shared player is released before the base class tears down the activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        super.onDestroy()
    }

    override fun goBack2() {
        // While the player is fullscreen, back only leaves fullscreen and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen) {
            videoPlayer.exitFullScreen()
            return
        }
        super.goBack2()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_simple_player
    }
}
