// Stand-in for PhotoMovie's GLSurfaceMovieRenderer (not served by Maven Central): holds the movie and filter; renders nothing.
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.IMovieFilter;

public class GLSurfaceMovieRenderer {
    public PhotoMovie<?> movie;
    IMovieFilter filter;

    GLSurfaceMovieRenderer() {
    }

    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer o) {
        if (o != null) filter = o.filter;
    }

    public void setPhotoMovie(PhotoMovie<?> m) {
        movie = m;
    }

    public void setMovieFilter(IMovieFilter f) {
        filter = f;
    }
}
