/*
 * Keeps freehand strokes in an off-screen bitmap whose size can differ from the view's. Touches
 * are scaled into bitmap pixels and drawn as line segments with a colour paint or a clearing
 * paint, and onDraw stretches the bitmap back over the view. Until setCanvasSize is called,
 * onSizeChanged sizes the bitmap to the view and carries earlier strokes over. hasGraffiti reports
 * whether a colour stroke has been drawn since the last reset.
 */
package com.galtano.manufacture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Transparent drawing layer: strokes go onto a bitmap of the canvas size, shown stretched over the view. */
public class GraffitiView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until setCanvasSize or the first non-zero size change, and all touches are
     * ignored while it is null.
     */
    private Bitmap paintBit;
    private Canvas canvas;
    private int color = Color.WHITE;
    private float graffitiWidth = 10;
    private float eraserWidth = 30;
    private boolean eraser;
    /**
     * Set by any colour stroke and never by erasing; clear and setCanvasSize reset it.
     */
    private boolean graffiti;
    /**
     * True once setCanvasSize has been called from outside; after that, view resizes leave the
     * bitmap alone.
     */
    private boolean sized;
    private float lastX, lastY;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setCanvasSize(int width, int height) {
        paintBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(paintBit);
        graffiti = false;
        sized = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (sized || w == 0 || h == 0) return;
        Bitmap old = paintBit;
        boolean drawn = graffiti;
        // setCanvasSize resets graffiti and sets sized, so both are restored right after. That way
        // the bitmap keeps following the view until setCanvasSize is called explicitly.
        setCanvasSize(w, h);
        sized = false;
        // Earlier strokes are stretched into the new bitmap: going from 540x960 to 1080x1920
        // doubles each stroke in both directions.
        if (old != null) canvas.drawBitmap(old, null, new Rect(0, 0, w, h), null);
        graffiti = drawn;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isEraser() {
        return eraser;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    public boolean hasGraffiti() {
        return graffiti;
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    public void clear() {
        if (paintBit != null) paintBit.eraseColor(Color.TRANSPARENT);
        graffiti = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) canvas.drawBitmap(paintBit, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintBit == null || getWidth() == 0 || getHeight() == 0) return false;
        // Maps view coordinates to bitmap pixels separately for each axis. A 1080-wide bitmap in a
        // 540-wide view gives scale 2, so a touch at x=100 lands at x=200 and a brush of width 10
        // paints 20 pixels. Stroke width uses only the horizontal factor.
        float scale = paintBit.getWidth() / (float) getWidth();
        float x = event.getX() * scale;
        float y = event.getY() * paintBit.getHeight() / getHeight();
        // A new gesture starts from its own point instead of joining the end of the previous
        // stroke.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        paint.setColor(color);
        paint.setStrokeWidth((eraser ? eraserWidth : graffitiWidth) * scale);
        // CLEAR turns the covered pixels transparent instead of painting colour, so erasing
        // reveals whatever lies under this view.
        paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        canvas.drawLine(lastX, lastY, x, y, paint);
        graffiti |= !eraser;
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
