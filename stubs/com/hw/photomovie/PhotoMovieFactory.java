// Stand-in for PhotoMovie's PhotoMovieFactory (not served by Maven Central): c() = generatePhotoMovie(); no GL transitions are rendered.
package com.hw.photomovie;

import com.hw.photomovie.d.d_2;

public class PhotoMovieFactory {
    public enum PhotoMovieType { THAW, SCALE, SCALE_TRANS, WINDOW, HORIZONTAL_TRANS, VERTICAL_TRANS }

    public static a<Object> c(d_2 source, PhotoMovieType type) {
        return new a<>(source);
    }
}
