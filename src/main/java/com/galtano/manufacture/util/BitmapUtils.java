/*
 * Bitmap helpers for the editor. They save a result as a JPEG in the app's save folder and
 * register it with the media scanner, stretch an overlay onto a copy of a base image, read image
 * dimensions without decoding pixels, and render a view into a bitmap. merge is the same operation
 * as mergeBitmap.
 */
package com.galtano.manufacture.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.view.View;

import com.galtano.manufacture.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        // The folder comes from the application object; the passed context is used only for the
        // media scan.
        File dir = new File(App.getContext().getSaveDir());
        dir.mkdirs();
        File file = new File(dir, createFileName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG has no alpha channel, so transparent areas are flattened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The scan makes the new file visible to gallery apps and runs only after the stream has
        // closed without error.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay) {
        // Drawing happens on a mutable ARGB_8888 copy, so the base bitmap stays unchanged; with a
        // null overlay only that copy is returned.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null) {
            // The null source rect and full-size destination stretch the overlay to the base size:
            // a 540x960 overlay on a 1080x1920 base is scaled by 2 in each direction.
            new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    public static Bitmap merge(Bitmap base, Bitmap overlay) {
        return mergeBitmap(base, overlay);
    }

    public static String createFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read and no pixels are allocated; if the file
        // cannot be decoded, both out fields report -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap capture(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
