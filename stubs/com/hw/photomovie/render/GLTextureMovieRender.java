// Stand-in for PhotoMovie's GLTextureMovieRender (not served by Maven Central): renders nothing into the view.
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {
    public GLTextureMovieRender(GLTextureView view) {
    }
}
