// Stand-in for PuzzleView's NumberStraightLayout (not served by Maven Central): a straight layout for a piece count and theme.
package com.xiaopo.flying.puzzle.layout.straight;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class NumberStraightLayout extends StraightPuzzleLayout {
    public NumberStraightLayout(int count, int theme) {
        super(count, theme);
    }
}
