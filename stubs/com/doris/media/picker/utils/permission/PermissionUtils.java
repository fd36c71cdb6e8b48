// Stand-in for the doris media picker (not served by Maven Central): asks for permissions and calls back with the real state.
// Mechanism: the activity's ActivityResultRegistry with RequestMultiplePermissions (under Robolectric: grant via ShadowApplication, then onRequestPermissionsResult).
package com.doris.media.picker.utils.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.XXPermissions;

import java.util.concurrent.atomic.AtomicInteger;

public class PermissionUtils {
    private static final AtomicInteger SEQ = new AtomicInteger();

    public interface Callback {
        void onGranted();

        default void onDenied() {
        }
    }

    @SuppressWarnings("unchecked")
    public static void requestPermissions(Context context, String msg, Callback callback, String... permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            callback.onGranted();
            return;
        }
        while (!(context instanceof ComponentActivity)) context = ((ContextWrapper) context).getBaseContext();
        ComponentActivity activity = (ComponentActivity) context;
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("doris.permission." + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (XXPermissions.isGranted(activity, permissions)) callback.onGranted();
                    else callback.onDenied();
                });
        launcher[0].launch(permissions);
    }
}
