/*
 * Paints a pixelated copy of a bitmap wherever the finger drags. setImageBitmap builds the mosaic
 * once and uses it as the stroke paint's shader. Strokes are kept as paths in bitmap coordinates,
 * and redraw rebuilds the result from the untouched source plus every path, which clear and undo
 * rely on. onDraw centres the result in the view and stores the inverse transform that touches
 * use.
 */
package com.galtano.manufacture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shows a bitmap fitted to the view; finger strokes paint a pixelated copy of the image over it. */
public class MosaicView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Bitmap source;
    private Bitmap result;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Aims for about 40 blocks along the longer side. A 1200x800 image gives block 30 and a
        // 40x26 thumbnail, and scaling that back up without filtering makes each thumbnail pixel a
        // flat 30-pixel square. The stroke width is 1200/15 = 80.
        int block = Math.max(1, Math.max(w, h) / 40);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / block), Math.max(1, h / block), false);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, w, h, false);
        // The mosaic has the source's size, so with paths in bitmap coordinates the shader lines
        // up with the image underneath.
        paint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setStrokeWidth(Math.max(w, h) / 15f);
        strokes.clear();
        redraw();
    }

    public Bitmap getImageBitmap() {
        return result;
    }

    public void clear() {
        strokes.clear();
        redraw();
    }

    public void undo() {
        if (!strokes.isEmpty()) strokes.remove(strokes.size() - 1);
        redraw();
    }

    private void redraw() {
        if (source == null) return;
        // Starting from a fresh copy of the source is what makes removed strokes disappear.
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Path path : strokes) canvas.drawPath(path, paint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (result == null) return;
        // Fits the result centred in the view: a 1200x800 result in a 1080x1920 view gives scale
        // 0.9, a 1080x720 image and a top offset of 600.
        float scale = Math.min(getWidth() / (float) result.getWidth(), getHeight() / (float) result.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - result.getWidth() * scale) / 2, (getHeight() - result.getHeight() * scale) / 2);
        matrix.invert(inverse);
        canvas.drawBitmap(result, matrix, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result == null) return false;
        float[] point = {event.getX(), event.getY()};
        // inverse is only updated in onDraw, so touches map through the last drawn layout. In the
        // example above, a touch at (540, 960) becomes bitmap point (600, 400).
        inverse.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(point[0], point[1]);
            strokes.add(path);
        }
        Path path = strokes.get(strokes.size() - 1);
        path.lineTo(point[0], point[1]);
        // Drawing the growing path straight onto result shows the stroke at once without
        // rebuilding from the source.
        new Canvas(result).drawPath(path, paint);
        invalidate();
        return true;
    }
}
