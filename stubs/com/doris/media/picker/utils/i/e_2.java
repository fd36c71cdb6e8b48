// Stand-in for the doris media picker (not served by Maven Central): asks for permissions and calls back (b = granted, a = denied).
package com.doris.media.picker.utils.i;

import android.content.Context;

import com.doris.media.picker.utils.permission.PermissionUtils;

public class e_2 {
    public interface a {
        default void a() {
        }

        void b();
    }

    public static void b(Context context, String msg, a callback, String... permissions) {
        PermissionUtils.requestPermissions(context, msg, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                callback.b();
            }

            @Override
            public void onDenied() {
                callback.a();
            }
        }, permissions);
    }
}
