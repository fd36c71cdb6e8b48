/*
 * Shares an image file through the system chooser, titled "Share image", using a FileProvider
 * content URI.
 */
package com.galtano.manufacture.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtils {

    public static void shareImage(Context context, String path) {
        // The authority must match the app's declared FileProvider, and the file must lie under
        // that provider's configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.galtano.manufacture.fileprovider", new File(path));
        // The read grant lets the receiving app open the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
