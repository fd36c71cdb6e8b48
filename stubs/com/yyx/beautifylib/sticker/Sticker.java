// Stand-in for BeautifyLib's sticker base (not served by Maven Central): a bitmap and its place in image pixels.
package com.yyx.beautifylib.sticker;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class Sticker {
    public Bitmap bitmap;
    public final RectF place = new RectF();

    public Sticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
