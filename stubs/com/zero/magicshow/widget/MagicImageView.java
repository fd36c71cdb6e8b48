// Stand-in for MagicShow's MagicImageView (not served by Maven Central): draws the image as it is (FIT_XY), no GL filters; refreshDisplay() redraws, flushToBitmap() has nothing to flush.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zero.magicshow.common.base.MagicBaseView;

public class MagicImageView extends MagicBaseView {
    private Bitmap bitmap;

    public MagicImageView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setImageBitmap(Bitmap b) {
        bitmap = b;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void refreshDisplay() {
        invalidate();
    }

    public void flushToBitmap() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
