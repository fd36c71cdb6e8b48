// Stand-in for PhotoMovie's CameoMovieFilter (not served by Maven Central): not applied by the renderer stand-in.
package com.hw.photomovie.moviefilter;

public class CameoMovieFilter implements IMovieFilter {
}
