/*
 * Records the last click time for each view. Weak keys let discarded views be collected, and a
 * view that was never recorded reads as 0.
 */
package com.galtano.manufacture.util.click;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ClickThrottle {
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    public static long getLastClickTime(View view) {
        Long time = LAST_CLICK.get(view);
        return time == null ? 0 : time;
    }

    public static void setLastClickTime(View view, long time) {
        LAST_CLICK.put(view, time);
    }
}
