/*
 * Both getters build a new list on each call, holding the same six asset paths numbered 1 to 6, so
 * a caller may change the list it gets.
 */
package com.galtano.manufacture.entity;

import java.util.ArrayList;
import java.util.List;

public class MemeModel {
    private static List<String> placeholders() {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= 6; i++) urls.add("file:///android_asset/placeholder/p" + i + ".png");
        return urls;
    }

    public static List<String> getDatas4() {
        return placeholders();
    }

    public static List<String> getDatas5() {
        return placeholders();
    }
}
