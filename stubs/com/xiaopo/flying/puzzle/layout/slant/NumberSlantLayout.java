// Stand-in for PuzzleView's NumberSlantLayout (not served by Maven Central): laid out as the same grid as the straight layouts.
package com.xiaopo.flying.puzzle.layout.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class NumberSlantLayout extends PuzzleLayout {
    public NumberSlantLayout(int count, int theme) {
        super(count, theme);
    }
}
