// Stand-in for MagicShow's StickerView (not served by Maven Central): draws bitmap stickers that can be dragged until locked; createBitmap() renders them into a bitmap.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<RectF> places = new ArrayList<>();
    private boolean locked;
    private RectF moving;
    private float lastX, lastY;

    public StickerView(Context c, AttributeSet a) {
        super(c, a);
    }

    void add(Bitmap b) {
        if (b == null) return;
        float w = Math.max(getWidth(), 3) / 3f, h = w * b.getHeight() / b.getWidth();
        float l = (getWidth() - w) / 2, t = (getHeight() - h) / 2;
        bitmaps.add(b);
        places.add(new RectF(l, t, l + w, t + h));
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Bitmap createBitmap() {
        Bitmap out = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(out));
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            moving = null;
            for (RectF r : places) if (r.contains(e.getX(), e.getY())) moving = r;
        } else if (moving != null && e.getAction() == MotionEvent.ACTION_MOVE) {
            moving.offset(e.getX() - lastX, e.getY() - lastY);
            invalidate();
        }
        lastX = e.getX();
        lastY = e.getY();
        return moving != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) canvas.drawBitmap(bitmaps.get(i), null, places.get(i), null);
    }
}
