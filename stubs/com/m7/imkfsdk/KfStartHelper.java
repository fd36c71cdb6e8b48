// Stand-in for the 7moor customer-service SDK (not served by Maven Central): a plain chat-service stand-in; only the members the app calls.
package com.m7.imkfsdk;

import android.util.Log;

import com.moor.imkf.listener.IMoorImageLoader;

public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();
    private IMoorImageLoader imageLoader;

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IMoorImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i("7moor", "chat started for " + userName + " (" + userId + ")");
    }
}
