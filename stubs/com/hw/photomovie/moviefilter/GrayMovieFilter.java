// Stand-in for PhotoMovie's GrayMovieFilter (not served by Maven Central): not applied by the renderer stand-in.
package com.hw.photomovie.moviefilter;

public class GrayMovieFilter implements IMovieFilter {
}
