// Stand-in for PhotoMovie's GLTextureMovieRender (not served by Maven Central): renders nothing into the view.
package com.hw.photomovie.render;

public class c extends b {
    public c(GLTextureView view) {
    }
}
