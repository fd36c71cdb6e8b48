/*
 * Wraps the TT ad SDK. It starts the SDK with the configured app id, exposes its manager, stores a
 * personalised-notice flag, and offers showAd, which loads and shows a full-screen video ad behind
 * several checks. showAd records load and show times in AdActivity's static fields. It uses
 * lastAdShowTime to keep ads at least SHOW_INTERVAL apart, and it runs the caller's callback at
 * most once, whether the ad is skipped, fails or ends.
 */
package com.galtano.manufacture.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galtano.manufacture.App;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPreferences {
    /**
     * In milliseconds: an ad is skipped if the previous one was shown less than 30 seconds ago.
     */
    private static final long SHOW_INTERVAL = 30000;

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder().appId(AdConfig.getAdAppId()).build(), callback);
    }

    public static boolean isReady() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Defaults to true when nothing has been stored yet.
     */
    public static boolean opNoticeState() {
        return prefs().getBoolean("notice", true);
    }

    public static void setNoticeState(boolean open) {
        prefs().edit().putBoolean("notice", open).apply();
    }

    /**
     * Every read and write of the notice flag goes through this one private preferences file.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("AdPreferences", Context.MODE_PRIVATE);
    }

    /** Shows a full-screen ad, then runs done once on the main thread; at once when no ad can show. */
    static void showAd(Activity activity, String codeId, Runnable done) {
        // Makes end idempotent: only the first call runs done, and any later call returns straight
        // away.
        AtomicBoolean ran = new AtomicBoolean();
        Runnable end = () -> {
            if (ran.getAndSet(true)) return;
            // Runs inline on the main thread. So when the ad is skipped and the caller is on the
            // main thread, done runs before showAd returns.
            if (Looper.myLooper() == Looper.getMainLooper()) done.run();
            else new Handler(Looper.getMainLooper()).post(done);
        };
        long now = System.currentTimeMillis();
        // Example: with lastAdShowTime at 100000 and now at 120000, the gap is 20000, which is
        // under 30000, so the ad is skipped.
        if (!AdConfig.adEnabled || AdConfig.adClosed || !isReady() || TextUtils.isEmpty(codeId)
                || now - AdActivity.lastAdShowTime < SHOW_INTERVAL) {
            end.run();
            return;
        }
        // Set before loading starts. lastAdShowTime changes only once an ad has loaded, so a
        // failed load does not delay the next attempt.
        AdActivity.lastAdLoadTime = now;
        getAdManager().createAdNative(activity).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(codeId).build(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        end.run();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The listener is attached before showing, so the ad's callbacks reach
                        // end.
                        ad.setFullScreenVideoAdInteractionListener(end::run);
                        // Stamped when showing begins, so the 30-second gap is counted from the
                        // start of this ad.
                        AdActivity.lastAdShowTime = System.currentTimeMillis();
                        ad.showFullScreenVideoAd(activity);
                    }
                });
    }
}
