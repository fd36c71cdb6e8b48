// Stand-in for PhotoMovie's GLMovieRecorder (not served by Maven Central): no video encoding; the output file gets the first photo's bytes, then the finish callback runs.
package com.hw.photomovie.record;

import android.content.Context;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * startRecord() runs straight through on the caller's thread, reports progress once per photo,
 * then finishes.
 */
public class GLMovieRecorder {
    private String out, music;
    private GLSurfaceMovieRenderer source;
    private Exception audioError;

    public GLMovieRecorder(Context c) {
    }

    /**
     * Only the path is kept; the size, bit rate, frame rate and key-frame interval are ignored.
     */
    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String path) {
        out = path;
    }

    public void setMusic(String path) {
        music = path;
    }

    public void setDataSource(GLSurfaceMovieRenderer r) {
        source = r;
    }

    public void startRecord(OnRecordListener listener) {
        // The music is only checked for readability. Unlike the library, it is never mixed into
        // the output.
        if (music != null && !new File(music).canRead()) audioError = new FileNotFoundException(music);
        List<PhotoData> photos = source.movie.getPhotoSource().list;
        boolean ok = !photos.isEmpty();
        for (int i = 0; i < photos.size(); i++) listener.onRecordProgress(i + 1, photos.size());
        if (ok) {
            try (InputStream in = new FileInputStream(photos.get(0).getUri()); OutputStream o = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
            } catch (Exception e) {
                ok = false;
            }
        }
        listener.onRecordFinish(ok);
    }

    public Exception getAudioRecordException() {
        return audioError;
    }

    public interface OnRecordListener {
        void onRecordProgress(int recorded, int total);

        void onRecordFinish(boolean success);
    }
}
