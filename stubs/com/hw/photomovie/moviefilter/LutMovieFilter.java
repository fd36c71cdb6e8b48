// Stand-in for PhotoMovie's LutMovieFilter (not served by Maven Central): not applied by the renderer stand-in.
package com.hw.photomovie.moviefilter;

public class LutMovieFilter implements IMovieFilter {
    public enum LutType { A }

    public LutMovieFilter(LutType type) {
    }
}
