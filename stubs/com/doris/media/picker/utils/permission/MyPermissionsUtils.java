// Stand-in for the doris media picker (not served by Maven Central): asks for permissions and calls back.
package com.doris.media.picker.utils.permission;

import android.content.Context;

public class MyPermissionsUtils {
    public interface HavePermissionListener {
        default void noPermission() {
        }

        void havePermission();
    }

    public static void requestPermissionsTurn(Context context, String msg, HavePermissionListener callback, String... permissions) {
        PermissionUtils.requestPermissions(context, msg, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                callback.havePermission();
            }

            @Override
            public void onDenied() {
                callback.noPermission();
            }
        }, permissions);
    }
}
