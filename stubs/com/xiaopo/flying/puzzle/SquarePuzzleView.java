// Stand-in for PuzzleView's SquarePuzzleView (not served by Maven Central): a square view drawing the pieces centre-cropped into the layout's cells, with selection, rotate/flip and lines.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each piece centre-cropped into its layout cell, selects a piece on tap, and rotates or
 * flips the selected piece. Pieces cannot be dragged, zoomed or swapped as they can in the
 * library.
 */
public class SquarePuzzleView extends View {
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private PuzzleLayout layout;
    private boolean touchEnable, needDrawLine, needDrawOuterLine;
    private int lineSize = 4, lineColor, selectedLineColor, selected = -1;
    private float padding;
    private OnPieceSelectedListener listener;

    public SquarePuzzleView(Context c) {
        this(c, null);
    }

    public SquarePuzzleView(Context c, AttributeSet a) {
        super(c, a);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        int s = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(s, s);
    }

    public void setPuzzleLayout(PuzzleLayout l) {
        layout = l;
        pieces.clear();
        selected = -1;
        invalidate();
    }

    public void setTouchEnable(boolean b) {
        touchEnable = b;
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setNeedDrawLine(boolean b) {
        needDrawLine = b;
        invalidate();
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawOuterLine(boolean b) {
        needDrawOuterLine = b;
        invalidate();
    }

    public void setLineSize(int s) {
        lineSize = s;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineColor(int c) {
        lineColor = c;
        invalidate();
    }

    public void setSelectedLineColor(int c) {
        selectedLineColor = c;
    }

    /**
     * Does nothing in this stub, which draws no handle bars.
     */
    public void setHandleBarColor(int c) {
    }

    /**
     * Ignored, since nothing is animated here.
     */
    public void setAnimateDuration(int d) {
    }

    public void setPiecePadding(float p) {
        padding = p;
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener l) {
        listener = l;
    }

    public void addPiece(Bitmap b) {
        pieces.add(new PuzzlePiece(b));
        invalidate();
    }

    public void addPieces(List<Bitmap> list) {
        for (Bitmap b : list) pieces.add(new PuzzlePiece(b));
        invalidate();
    }

    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    public void rotate(float degrees) {
        if (selected < 0) return;
        pieces.get(selected).degrees += degrees;
        invalidate();
    }

    public void flipHorizontally() {
        if (selected < 0) return;
        pieces.get(selected).flipH ^= true;
        invalidate();
    }

    public void flipVertically() {
        if (selected < 0) return;
        pieces.get(selected).flipV ^= true;
        invalidate();
    }

    private RectF cell(int i) {
        RectF r = layout.area(i);
        float w = getWidth(), h = getHeight(), in = padding + (needDrawLine ? lineSize / 2f : 0);
        r.set(r.left * w + in, r.top * h + in, r.right * w - in, r.bottom * h - in);
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnable || layout == null) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < Math.min(pieces.size(), layout.getAreaCount()); i++) {
                if (cell(i).contains(e.getX(), e.getY())) {
                    selected = i;
                    if (listener != null) listener.onPieceSelected(pieces.get(i), i);
                    invalidate();
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) return;
        for (int i = 0; i < layout.getAreaCount(); i++) {
            RectF r = cell(i);
            if (i < pieces.size()) {
                PuzzlePiece p = pieces.get(i);
                boolean turned = Math.round(p.degrees / 90) % 2 != 0;
                float bw = turned ? p.bitmap.getHeight() : p.bitmap.getWidth(), bh = turned ? p.bitmap.getWidth() : p.bitmap.getHeight();
                float s = Math.max(r.width() / bw, r.height() / bh);
                canvas.save();
                canvas.clipRect(r);
                canvas.translate(r.centerX(), r.centerY());
                canvas.scale(p.flipH ? -s : s, p.flipV ? -s : s);
                canvas.rotate(p.degrees);
                canvas.drawBitmap(p.bitmap, -p.bitmap.getWidth() / 2f, -p.bitmap.getHeight() / 2f, null);
                canvas.restore();
            }
            if (needDrawLine || i == selected) {
                paint.setColor(i == selected ? selectedLineColor : lineColor);
                paint.setStrokeWidth(Math.max(lineSize, 1));
                canvas.drawRect(r, paint);
            }
        }
        if (needDrawOuterLine) {
            paint.setColor(lineColor);
            paint.setStrokeWidth(lineSize * 2);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }
}
