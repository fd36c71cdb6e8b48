// Stand-in for the 7moor customer-service SDK (not served by Maven Central): a plain chat-service stand-in; only the members the app calls.
package com.moor.imkf.utils;

import android.app.ActivityThread;
import android.app.Application;

public class YKFUtils {
    private static final YKFUtils INSTANCE = new YKFUtils();

    public static YKFUtils getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
