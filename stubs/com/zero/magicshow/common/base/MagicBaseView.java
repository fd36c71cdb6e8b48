// Stand-in for MagicShow's MagicBaseView (not served by Maven Central): a plain View instead of a GLSurfaceView; only the members the app calls.
package com.zero.magicshow.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MagicBaseView extends View {
    public enum ScaleType { FIT_XY }

    public MagicBaseView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setGLScaleType(ScaleType t) {
    }

    public void setZOrderOnTop(boolean onTop) {
    }
}
