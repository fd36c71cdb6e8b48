// Stand-in for the doris media picker (not served by Maven Central): has the media scanner index a saved file.
package com.doris.media.picker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
