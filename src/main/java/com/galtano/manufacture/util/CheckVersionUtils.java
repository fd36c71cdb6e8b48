package com.galtano.manufacture.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galtano.manufacture.App;
import com.galtano.manufacture.account.AppConfig;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import rxhttp.wrapper.param.s;

/**
 * Asks api/checkVersion (answer {"code":200,"obj":{"versionName":"x.y.z"}}) and, when that version is newer than
 * this one, tells the user in a dialog on the activity in front.
 */
public class CheckVersionUtils {
    private static final String VERSION = "2.0.1";
    private static Activity resumed;
    private static String pending;
    private static boolean watching;

    public static void checkVersion() {
        if (!watching) {
            watching = true;
            App.getContext().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    resumed = activity;
                    showPending();
                }

                public void onActivityPaused(Activity activity) {
                    resumed = null;
                }

                public void onActivityCreated(Activity activity, Bundle bundle) {}

                public void onActivityStarted(Activity activity) {}

                public void onActivityStopped(Activity activity) {}

                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

                public void onActivityDestroyed(Activity activity) {}
            });
        }
        s.r("api/checkVersion").v("appid", AppConfig.appId).v("version", VERSION)
                .c(JsonObject.class)
                .subscribe(json -> {
                    String version = json.getAsJsonObject("obj").get("versionName").getAsString();
                    if (json.get("code").getAsInt() == 200 && isNewer(version)) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            pending = "发现新版本V" + version + "，请前往应用市场更新";
                            showPending();
                        });
                    }
                }, Throwable::printStackTrace);
    }

    private static boolean isNewer(String version) {
        String[] a = version.split("\\."), b = VERSION.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static void showPending() {
        if (pending == null || resumed == null) return;
        new QMUIDialog.MessageDialogBuilder(resumed)
                .setTitle("版本更新")
                .setMessage(pending)
                .addAction("知道了", (dialog, index) -> dialog.dismiss())
                .show();
        pending = null;
    }
}
