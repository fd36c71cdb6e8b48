// Stand-in for PhotoMovie's SnowMovieFilter (not served by Maven Central): not applied by the renderer stand-in.
package com.hw.photomovie.moviefilter;

public class SnowMovieFilter implements IMovieFilter {
}
