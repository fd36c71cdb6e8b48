// Stand-in for the Umeng analytics SDK (not served by Maven Central): a plain analytics stand-in that records nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i("Umeng", "policy granted " + granted);
    }
}
