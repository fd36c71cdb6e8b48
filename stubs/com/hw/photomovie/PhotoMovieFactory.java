// Stand-in for PhotoMovie's PhotoMovieFactory (not served by Maven Central): no GL transitions are rendered.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {
    public enum PhotoMovieType { THAW, SCALE, SCALE_TRANS, WINDOW, HORIZONTAL_TRANS, VERTICAL_TRANS }

    public static PhotoMovie<Object> generatePhotoMovie(PhotoSource source, PhotoMovieType type) {
        return new PhotoMovie<>(source);
    }
}
