// Stand-in for PhotoMovie's PhotoMoviePlayer (not served by Maven Central): no GL rendering; checks the photos, plays the music and reports to the listeners.
package com.hw.photomovie;

import android.content.Context;
import android.media.MediaPlayer;

import com.hw.photomovie.h.a.a_2;

import java.io.File;
import java.util.List;

public class b {
    private com.hw.photomovie.render.b renderer;
    private a_2 listener;
    private boolean loop;
    private f_2 prepared;
    private a<?> movie;
    private String music;
    private MediaPlayer mp;
    private boolean playing;

    public b(Context c) {
    }

    public void y(com.hw.photomovie.render.b r) {
        renderer = r;
    }

    public void x(a_2 l) {
        listener = l;
    }

    public void w(boolean loop) {
        this.loop = loop;
    }

    public void A(f_2 l) {
        prepared = l;
    }

    public void v(a<?> m) {
        movie = m;
        if (renderer != null) renderer.k(m);
    }

    public void z(String path) {
        music = path;
    }

    public void p() {
        D();
        List<com.hw.photomovie.d.b> photos = movie.f().list;
        int ok = 0, n = photos.size();
        for (int i = 0; i < n; i++) {
            if (new File(photos.get(i).e()).isFile()) ok++;
            prepared.c(this, (i + 1f) / n);
        }
        if (ok > 0) prepared.a(this, ok, n);
        else prepared.b(this);
    }

    public void C() {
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
            listener.h();
            listener.f(0);
        }
    }

    public void D() {
        if (!playing) return;
        playing = false;
        if (mp != null) mp.release();
        mp = null;
        if (listener != null) listener.b();
    }

    public boolean l() {
        return playing;
    }

    public interface f_2 {
        void a(b player, int prepared, int total);

        void b(b player);

        void c(b player, float progress);
    }
}
