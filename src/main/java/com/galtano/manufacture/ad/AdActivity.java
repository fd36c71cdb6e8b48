/*
 * Base activity that can show a dialog ad as soon as it is created. On request it also shows a
 * full-screen video ad whose end runs a fixed chain of hooks. The two static timestamps are shared
 * with AdPreferences, which writes both and reads lastAdShowTime to space ads apart.
 */
package com.galtano.manufacture.ad;

import android.os.Bundle;

import com.galtano.manufacture.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    public static long lastAdLoadTime;
    public static long lastAdShowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both hooks return true by default, so a subclass opts out by overriding either one. The
        // empty callback means nothing waits on this ad.
        if (!isFinishing() && shouldShowAd() && isAdShown()) {
            AdPreferences.showAd(this, AdConfig.getDialogCodeId(), () -> {
            });
        }
    }

    protected boolean shouldShowAd() {
        return true;
    }

    protected boolean isAdShown() {
        return true;
    }

    protected void showAd() {
        AdPreferences.showAd(this, AdConfig.getVideoCodeId(), this::onAdFinished);
    }

    protected void requestSave() {
        showAd();
    }

    /**
     * Runs once per showAd on the main thread, in this order. All three hooks are empty here.
     */
    private void onAdFinished() {
        playSelectedAlbum();
        initView();
        onLoadData();
    }

    protected void playSelectedAlbum() {
    }

    protected void initView() {
    }

    protected void onLoadData() {
    }
}
