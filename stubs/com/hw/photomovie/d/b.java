// Stand-in for PhotoMovie's PhotoData (not served by Maven Central): e() = getUri().
package com.hw.photomovie.d;

public class b {
    private final String uri;

    b(String uri) {
        this.uri = uri;
    }

    public String e() {
        return uri;
    }
}
