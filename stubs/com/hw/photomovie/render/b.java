// Stand-in for PhotoMovie's GLSurfaceMovieRenderer (not served by Maven Central): holds the movie (k) and filter (s); renders nothing.
package com.hw.photomovie.render;

import com.hw.photomovie.a;
import com.hw.photomovie.moviefilter.IMovieFilter;

public class b {
    public a<?> movie;
    IMovieFilter filter;

    b() {
    }

    public b(b o) {
        if (o != null) filter = o.filter;
    }

    public void k(a<?> m) {
        movie = m;
    }

    public void s(IMovieFilter f) {
        filter = f;
    }
}
