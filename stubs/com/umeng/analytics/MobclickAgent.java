// Stand-in for the Umeng analytics SDK (not served by Maven Central): a plain analytics stand-in that records nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "page mode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "event " + eventId);
    }
}
