// Stand-in for PuzzleView's DegreeSeekBar (not served by Maven Central): a horizontal scale; dragging sets the value within the range.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sets the value from the absolute touch x, clamped to the range. For example, a touch at 25% of
 * the width with range -45..45 gives -45 + round(90 × 0.25) = -22.
 */
public class DegreeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current, min, max = 100;
    private ScrollingListener listener;

    public DegreeSeekBar(Context c, AttributeSet a) {
        super(c, a);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(3);
        paint.setTextSize(14);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentDegrees(int d) {
        current = d;
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        current = Math.max(min, Math.min(max, current));
        invalidate();
    }

    public void setScrollingListener(ScrollingListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int a = e.getAction();
        if (listener != null && a == MotionEvent.ACTION_DOWN) listener.onScrollStart();
        current = min + Math.round((max - min) * Math.max(0, Math.min(1, e.getX() / getWidth())));
        if (listener != null) listener.onScroll(current);
        if (listener != null && (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL)) listener.onScrollEnd();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.7f, x = getWidth() * (current - min) / (float) Math.max(1, max - min);
        canvas.drawLine(0, y, getWidth(), y, paint);
        canvas.drawCircle(x, y, 10, paint);
        canvas.drawText(String.valueOf(current), x, y - 14, paint);
    }

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }
}
