// Stand-in for the Pangle ad SDK (not served by Maven Central): a plain ad stand-in that initialises and has no ad to show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
