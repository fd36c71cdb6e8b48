// Stand-in for PhotoMovie's GLTextureView (not served by Maven Central): a plain TextureView; no GL thread, so onResume() and onPause() have nothing to do.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    public GLTextureView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
