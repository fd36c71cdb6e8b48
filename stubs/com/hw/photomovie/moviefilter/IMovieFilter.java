// Stand-in for PhotoMovie's IMovieFilter (not served by Maven Central): a filter the renderer stand-in accepts and does not apply.
package com.hw.photomovie.moviefilter;

public interface IMovieFilter {
}
