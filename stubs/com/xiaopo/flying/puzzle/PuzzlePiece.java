// Stand-in for PuzzleView's PuzzlePiece (not served by Maven Central): a bitmap with its rotation and flips.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;

public class PuzzlePiece {
    final Bitmap bitmap;
    float degrees;
    boolean flipH, flipV;

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
