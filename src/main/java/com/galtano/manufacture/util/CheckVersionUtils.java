/*
 * Sends this build's VERSION and the app id, reads the returned version name, and shows a long
 * toast only when the code is 200 and isNewer finds the remote version higher. Failures are only
 * printed.
 */
package com.galtano.manufacture.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galtano.manufacture.App;
import com.galtano.manufacture.account.AppConfig;
import com.google.gson.JsonObject;

import rxhttp.wrapper.param.s;

/**
 * Asks api/checkVersion (answer {"code":200,"obj":{"versionName":"x.y.z"}}) and, when that version is newer than
 * this one, tells the user.
 */
public class CheckVersionUtils {
    private static final String VERSION = "2.0.1";

    public static void checkVersion() {
        s.r("api/checkVersion").v("appid", AppConfig.appId).v("version", VERSION)
                .c(JsonObject.class)
                .subscribe(json -> {
                    String version = json.getAsJsonObject("obj").get("versionName").getAsString();
                    if (json.get("code").getAsInt() == 200 && isNewer(version)) {
                        // Posting to the main looper keeps the toast on the UI thread, whichever
                        // thread delivers the response.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getContext(),
                                "发现新版本V" + version + "，请前往应用市场更新", Toast.LENGTH_LONG).show());
                    }
                }, Throwable::printStackTrace);
    }

    private static boolean isNewer(String version) {
        // Compares dot-separated parts as numbers and pads the shorter version with zeros. For
        // example, 2.0.10 beats 2.0.1 at the third part (10 > 1), and 2.1 beats 2.0.1 at the
        // second part. Comparing 2.0 with 2.0.1 checks 0 against 1 and returns false, and equal
        // versions also return false.
        String[] a = version.split("\\."), b = VERSION.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }
}
