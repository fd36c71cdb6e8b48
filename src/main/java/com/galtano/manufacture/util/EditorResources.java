/*
 * Holds the editor's shared static state: the bitmap being edited, a list of bitmaps, and resource
 * ids for 20 templates, 8 stickers, 6 backgrounds and 21 opaque ARGB paint colours. Several
 * getters return the same list instance, so every caller sees one shared object.
 */
package com.galtano.manufacture.util;

import static com.galtano.manufacture.R.drawable.*;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EditorResources {
    /**
     * Static and mutable, so every screen that reads it gets whatever was assigned last.
     */
    public static Bitmap bitmap;
    public static final LinkedList<Bitmap> pictureEdit = new LinkedList<>();
    /**
     * history is another name for pictureEdit, not a copy, so anything added through one shows
     * through the other.
     */
    public static final LinkedList<Bitmap> history = pictureEdit;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    private static final List<Integer> TEMPLATES = Arrays.asList(
            template_01, template_02, template_03, template_04, template_05,
            template_06, template_07, template_08, template_09, template_10,
            template_11, template_12, template_13, template_14, template_15,
            template_16, template_17, template_18, template_19, template_20);
    private static final List<Integer> STICKERS = Arrays.asList(
            sticker_01, sticker_02, sticker_03, sticker_04, sticker_05, sticker_06, sticker_07, sticker_08);
    /**
     * This one is a real ArrayList returned directly, so a caller that adds or removes entries
     * changes the backgrounds for all later callers.
     */
    private static final ArrayList<Integer> BACKGROUNDS = new ArrayList<>(Arrays.asList(
            background_01, background_02, background_03, background_04, background_05, background_06));
    private static final List<Integer> COLORS = Arrays.asList(
            0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B);

    public static List<Integer> getTemplates() {
        return TEMPLATES;
    }

    /**
     * Returns the template list itself, the same instance as getTemplates.
     */
    public static List<Integer> getIcons() {
        return TEMPLATES;
    }

    public static List<Integer> getStickers() {
        return STICKERS;
    }

    public static List<Integer> stickers() {
        return STICKERS;
    }

    public static ArrayList<Integer> backgroundResIds() {
        return BACKGROUNDS;
    }

    public static List<Integer> getColors() {
        return COLORS;
    }

    public static List<Integer> colors() {
        return COLORS;
    }

    public static List<Integer> paintColors() {
        return COLORS;
    }
}
