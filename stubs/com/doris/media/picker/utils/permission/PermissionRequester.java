// Stand-in for the doris media picker (not served by Maven Central): asks for permissions and calls back; only the members the app calls.
package com.doris.media.picker.utils.permission;

import android.content.Context;

public class PermissionRequester {
    public interface Callback extends PermissionUtils.Callback {
        void onDenied();
    }

    public static void request(Context context, String msg, Callback callback, String... permissions) {
        PermissionUtils.requestPermissions(context, msg, callback, permissions);
    }
}
