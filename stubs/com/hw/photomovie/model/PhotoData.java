// Stand-in for PhotoMovie's PhotoData (not served by Maven Central): a photo's uri.
package com.hw.photomovie.model;

public class PhotoData {
    public static final int STATE_LOCAL = 2;

    private final String uri;

    PhotoData(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
