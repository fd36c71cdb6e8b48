// Stand-in for PhotoMovie's PhotoSource (not served by Maven Central): the list of photos.
package com.hw.photomovie.model;

import java.util.List;

public class PhotoSource {
    public final List<PhotoData> list;

    public PhotoSource(List<PhotoData> list) {
        this.list = list;
    }
}
