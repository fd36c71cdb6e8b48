// Stand-in for PhotoMovie's PhotoMoviePlayer (not served by Maven Central): no GL rendering; checks the photos, plays the music and reports to the listeners.
package com.hw.photomovie;

import android.content.Context;
import android.media.MediaPlayer;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.timer.IMovieTimer.MovieListener;

import java.io.File;
import java.util.List;

/**
 * start() plays the music through MediaPlayer and reports a single onMovieUpdate(0). onMovieEnd
 * comes only from stop(), unlike the library, whose timer keeps sending updates. prepare() only
 * checks that each photo path is an existing file instead of loading the images.
 */
public class PhotoMoviePlayer {
    private GLSurfaceMovieRenderer renderer;
    private MovieListener listener;
    private boolean loop;
    private OnPreparedListener prepared;
    private PhotoMovie<?> movie;
    private String music;
    private MediaPlayer mp;
    private boolean playing;

    public PhotoMoviePlayer(Context c) {
    }

    public void setMovieRenderer(GLSurfaceMovieRenderer r) {
        renderer = r;
    }

    public void setMovieListener(MovieListener l) {
        listener = l;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        prepared = l;
    }

    public void setDataSource(PhotoMovie<?> m) {
        movie = m;
        if (renderer != null) renderer.setPhotoMovie(m);
    }

    public void setMusic(String path) {
        music = path;
    }

    public void prepare() {
        stop();
        List<PhotoData> photos = movie.getPhotoSource().list;
        int ok = 0, n = photos.size();
        for (int i = 0; i < n; i++) {
            if (new File(photos.get(i).getUri()).isFile()) ok++;
            prepared.onPreparing(this, (i + 1f) / n);
        }
        if (ok > 0) prepared.onPrepared(this, ok, n);
        else prepared.onError(this);
    }

    public void start() {
        if (playing) return;
        playing = true;
        if (music != null) {
            mp = new MediaPlayer();
            try {
                mp.setDataSource(music);
                mp.setLooping(loop);
                mp.prepare();
                mp.start();
            } catch (Exception e) {
                mp.release();
                mp = null;
            }
        }
        if (listener != null) {
            listener.onMovieStarted();
            listener.onMovieUpdate(0);
        }
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        if (mp != null) mp.release();
        mp = null;
        if (listener != null) listener.onMovieEnd();
    }

    public boolean isPlaying() {
        return playing;
    }

    public interface OnPreparedListener {
        void onPrepared(PhotoMoviePlayer player, int prepared, int total);

        void onError(PhotoMoviePlayer player);

        void onPreparing(PhotoMoviePlayer player, float progress);
    }
}
