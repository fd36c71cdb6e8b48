// Stand-in for PhotoMovie's KuwaharaMovieFilter (not served by Maven Central): not applied by the renderer stand-in.
package com.hw.photomovie.moviefilter;

public class KuwaharaMovieFilter implements IMovieFilter {
}
