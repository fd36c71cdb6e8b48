// Stand-in for PuzzleView's PuzzleLayout (not served by Maven Central): piece count and theme laid out as an equal grid (theme parity picks rows or columns first).
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

public abstract class PuzzleLayout {
    private final int count, theme;

    protected PuzzleLayout(int count, int theme) {
        this.count = count;
        this.theme = theme;
    }

    public int getAreaCount() {
        return count;
    }

    public int getTheme() {
        return theme;
    }

    RectF area(int i) {
        int cols = (int) Math.ceil(Math.sqrt(count)), rows = (count + cols - 1) / cols;
        int row = i / cols, inRow = row == rows - 1 ? count - row * cols : cols;
        float l = (float) (i % cols) / inRow, t = (float) row / rows;
        RectF r = new RectF(l, t, l + 1f / inRow, t + 1f / rows);
        return theme % 2 == 0 ? r : new RectF(r.top, r.left, r.bottom, r.right);
    }
}
