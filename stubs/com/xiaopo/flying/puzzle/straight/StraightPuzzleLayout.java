// Stand-in for PuzzleView's StraightPuzzleLayout (not served by Maven Central): straight grid layouts.
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class StraightPuzzleLayout extends PuzzleLayout {
    protected StraightPuzzleLayout(int count, int theme) {
        super(count, theme);
    }
}
