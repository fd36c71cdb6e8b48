// Stand-in for the MagicShow fork's sticker helper (not served by Maven Central; its real name is unknown): adds a drawable or an image-file sticker.
package com.zero.magicshow.stickers;

import android.graphics.BitmapFactory;

public class StickerHelper {
    public static void addSticker(StickerView view, int resId) {
        view.add(BitmapFactory.decodeResource(view.getResources(), resId));
    }

    public static void addSticker(StickerView view, String path) {
        view.add(BitmapFactory.decodeFile(path));
    }
}
