// Stand-in for PhotoMovie's PhotoMovie<T> (not served by Maven Central): holds the photo source.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie<T> {
    private final PhotoSource source;

    PhotoMovie(PhotoSource source) {
        this.source = source;
    }

    public PhotoSource getPhotoSource() {
        return source;
    }
}
