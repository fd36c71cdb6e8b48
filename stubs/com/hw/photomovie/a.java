// Stand-in for PhotoMovie's PhotoMovie<T> (not served by Maven Central): holds the photo source; f() = getPhotoSource().
package com.hw.photomovie;

import com.hw.photomovie.d.d_2;

public class a<T> {
    private final d_2 source;

    a(d_2 source) {
        this.source = source;
    }

    public d_2 f() {
        return source;
    }
}
