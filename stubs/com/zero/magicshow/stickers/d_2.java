// Stand-in for MagicShow's sticker helper (not served by Maven Central): a() adds a drawable sticker, b() an image-file sticker.
package com.zero.magicshow.stickers;

import android.graphics.BitmapFactory;

public class d_2 {
    public static void a(StickerView view, int resId) {
        view.add(BitmapFactory.decodeResource(view.getResources(), resId));
    }

    public static void b(StickerView view, String path) {
        view.add(BitmapFactory.decodeFile(path));
    }
}
