// Stand-in for NiceVideoPlayer (not served by Maven Central): plays through android.media.MediaPlayer on a TextureView; only the members the app calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Plays one URL through a new MediaPlayer on each start() and attaches the TextureView's surface
 * whenever it becomes available. For full screen it moves itself into android.R.id.content.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int TYPE_NATIVE = 222;
    private final TextureView texture;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;

    public NiceVideoPlayer(Context c) {
        this(c, null);
    }

    public NiceVideoPlayer(Context c, AttributeSet a) {
        super(c, a);
        texture = new TextureView(c);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(-1, -1, android.view.Gravity.CENTER));
    }

    /**
     * The type is ignored and MediaPlayer is always used, unlike the library, which can also pick
     * IjkPlayer.
     */
    public void setPlayerType(int type) {
    }

    /**
     * The headers are ignored here, while the library passes them to the player.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController c) {
        c.player = this;
        addView(c, new LayoutParams(-1, -1));
    }

    public void start() {
        release();
        NiceVideoPlayerManager.current = this;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            if (surface != null) player.setSurface(surface);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void toggle() {
        if (player == null) start();
        else if (player.isPlaying()) player.pause();
        else player.start();
    }

    void release() {
        if (player != null) player.release();
        player = null;
    }

    /**
     * Unlike the library, entering full screen leaves the screen orientation and the action bar as
     * they are.
     */
    void enterFullScreen() {
        if (isFullScreen()) return;
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        parent = (ViewGroup) getParent();
        index = parent.indexOfChild(this);
        params = getLayoutParams();
        parent.removeView(this);
        content.addView(this, new LayoutParams(-1, -1));
    }

    public boolean isFullScreen() {
        return parent != null;
    }

    public boolean exitFullScreen() {
        if (!isFullScreen()) return false;
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        parent = null;
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
