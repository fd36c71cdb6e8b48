/*
 * Keeps the single Application instance in a static field that onCreate sets, so other code can
 * reach it through getContext. onCreate also starts LitePal, and getSavePath resolves the app's
 * external pictures directory for saved files.
 */
package com.galtano.manufacture;

import android.app.Application;
import android.os.Environment;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = this;
        LitePal.initialize(this);
    }

    public String getSavePath() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Creates the directory if it is missing, so callers can write into the returned path at
        // once.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getSaveDir() {
        return getSavePath();
    }
}
