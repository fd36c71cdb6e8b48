// Stand-in for PhotoMovie's GLMovieRecorder (not served by Maven Central): no video encoding; the output file gets the first photo's bytes, then the finish callback runs.
package com.hw.photomovie.g;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class b {
    private String out, music;
    private com.hw.photomovie.render.b source;
    private Exception audioError;

    public b(Context c) {
    }

    public void b(int width, int height, int bitRate, int frameRate, int iFrameInterval, String path) {
        out = path;
    }

    public void k(String path) {
        music = path;
    }

    public void j(com.hw.photomovie.render.b r) {
        source = r;
    }

    public void l(c listener) {
        if (music != null && !new File(music).canRead()) audioError = new FileNotFoundException(music);
        List<com.hw.photomovie.d.b> photos = source.movie.f().list;
        boolean ok = !photos.isEmpty();
        for (int i = 0; i < photos.size(); i++) listener.a(i + 1, photos.size());
        if (ok) {
            try (InputStream in = new FileInputStream(photos.get(0).e()); OutputStream o = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
            } catch (Exception e) {
                ok = false;
            }
        }
        listener.b(ok);
    }

    public Exception f() {
        return audioError;
    }

    public interface c {
        void a(int recorded, int total);

        void b(boolean success);
    }
}
