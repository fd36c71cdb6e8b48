/*
 * Drives the launch screen. init restores the saved user without logging in again and resets the
 * ad timestamps, then either fetches the remote ad configuration or goes straight to scheduling.
 * fetchAdConfig fills the static AdConfig fields from the server, retries on network errors and
 * then calls startNext. scheduleSplash waits 500 ms before initializing the ad SDK, and on success
 * a full-screen splash ad is loaded and shown when allowed. Most outcomes (SDK failure, splash
 * skipped, load or render failure, ad closed) end in goToMain, which starts analytics, opens
 * MainActivity and finishes this screen.
 */
package com.galtano.manufacture.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtano.manufacture.App;
import com.galtano.manufacture.R;
import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.UserManager;
import com.galtano.manufacture.ad.AdActivity;
import com.galtano.manufacture.ad.AdConfig;
import com.galtano.manufacture.ad.AdPreferences;
import com.galtano.manufacture.ad.ScreenUtils;
import com.galtano.manufacture.base.BaseActivity;
import com.galtano.manufacture.loginAndVip.model.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.s;
import rxhttp.wrapper.param.u;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    @SuppressLint({"NonConstantResourceId"})
    FrameLayout mSplashContainer;
    /**
     * Counts attempts starting from 1. Failures at counts 1 and 2 retry, and a third failure at
     * count 3 passes the "> 2" check and moves on, so the config request is sent at most three
     * times.
     */
    private int retryCount = 1;

    /**
     * Analytics starts only here, after fetchAdConfig may have replaced AppConfig.umengKey.
     */
    private void goToMain() {
        initUmeng();
        Intent intent = new Intent(this.mActivity, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengKey, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * The SDK callbacks switch to the UI thread before they navigate or touch views.
     */
    private void initAd(final boolean showSplash) {
        Log.i("广告TAG", "开始初始化");
        AdPreferences.init(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // Marking ads closed lets every other reader of AdConfig.adClosed treat ads as off
                // after a failed SDK start.
                AdConfig.adClosed = true;
                LauncherActivity.this.runOnUiThread(() -> {
                    onInitFailed();
                });
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                LauncherActivity.this.runOnUiThread(() -> {
                    onInitSuccess(showSplash);
                });
            }

            private void onInitFailed() {
                LauncherActivity.this.goToMain();
            }

            private void onInitSuccess(boolean showSplash) {
                // A splash needs all three: the server left splash ads on, the caller asked for
                // one (false when ads are disabled for a VIP), and nothing closed ads.
                if (AdConfig.splashEnabled && showSplash && !AdConfig.adClosed) {
                    LauncherActivity.this.loadSplashAd2();
                } else {
                    LauncherActivity.this.goToMain();
                }
            }
        });
    }

    /**
     * Returns without navigating when the SDK is not ready. Otherwise it requests a splash sized
     * to the full screen, in pixels for the image and in dp for the express view, and the final
     * 3000 is the load timeout in milliseconds.
     */
    private void loadSplashAd2() {
        if (!AdPreferences.isReady()) return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float widthDp = ScreenUtils.getScreenWidthDp(this);
        float heightDp = ScreenUtils.pxToDp(this, height);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getSplashCodeId()).setExpressViewAcceptedSize(widthDp, heightDp).setImageAcceptedSize(width, height).build();
        AdPreferences.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing is shown on load; the view is attached only after rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                LauncherActivity.this.goToMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                LauncherActivity.this.goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // A null ad returns without navigating.
                if (splashAd == null) {
                    return;
                }
                LauncherActivity.this.mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(LauncherActivity.this.mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Closing the ad is the normal way back into the main flow.
                        LauncherActivity.this.goToMain();
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }
                });
            }
        }, 3000);
    }

    /**
     * The package name sent is this app's package prefix plus the build channel string. RxLife
     * ties the request to this activity and delivers results on the main thread.
     */
    private void fetchAdConfig() {
        u param = s.r("api/queryAdIdByPackage");
        param.v("packageName", "com.galtano.manufacture." + App.getContext().getString(R.string.channel));
        param.c(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                System.out.println(adConfigModel);
                // Without a 200 code and status 1, the previous ad ids are kept and only the
                // server's close flag is applied.
                if (adConfigModel.getCode() != 200 || 1 != adConfigModel.getStatus()) {
                    AdConfig.adClosed = 1 == adConfigModel.getCloseAd();
                } else {
                    AdConfig.setAdAppId(adConfigModel.getAdAppId());
                    AdConfig.setSplashCodeId(adConfigModel.getSplashCodeId());
                    AdConfig.setVideoCodeId(adConfigModel.getVideoCodeId());
                    AdConfig.setDialogCodeId(adConfigModel.getDialogCodeId());
                    AdConfig.setBannerCodeId(adConfigModel.getBannerCodeId());
                    String channel = App.getContext().getString(R.string.channel);
                    // Ads are closed for a channel whose review version matches this build
                    switch (channel) {
                        case "honor":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getHonor());
                            break;
                        case "vivo":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getVivo());
                            break;
                        case "baidu":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getBaidu());
                            break;
                        case "huawei":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getHuawei());
                            break;
                        case "xiaomi":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getXiaomi());
                            break;
                        case "oppo":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getOppo());
                            break;
                        case "three":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getThree());
                            break;
                        case "tecent":
                            AdConfig.adClosed = "2.0.1".equalsIgnoreCase(adConfigModel.getTencent());
                            break;
                    }
                    // A server-side close overrides whatever the channel check decided.
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.adClosed = true;
                    }
                    AdConfig.adMode = adConfigModel.getVacationNormal();
                    AdConfig.adMode = adConfigModel.getAdGeneralMode();
                    // Note the inversion: a server value of 1 turns splash ads off.
                    AdConfig.splashEnabled = adConfigModel.getIsShowSplashAd() != 1;
                    // The analytics key is replaced only by ids longer than five characters;
                    // shorter or null ids keep the existing key.
                    if (adConfigModel.getUmengId() != null && adConfigModel.getUmengId().length() > 5) {
                        AppConfig.umengKey = adConfigModel.getUmengId();
                    }
                }
                // Reached after both branches, so any server reply moves the launch on.
                LauncherActivity.this.startNext();
            }

            @Override
            public void onError(Throwable e) {
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.startNext();
                    return;
                }
                LauncherActivity.this.retryCount++;
                LauncherActivity.this.fetchAdConfig();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void startNext() {
        scheduleSplash(true);
    }

    /**
     * An empty splash code id forces adClosed, so a successful SDK start goes straight to
     * MainActivity.
     */
    private void scheduleSplash(boolean showSplash) {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }
        new Handler(getMainLooper()).postDelayed(() -> {
            initAd(showSplash);
        }, 500);
    }

    @Override
    public void finish() {
        // Passing 0, 0 removes the exit animation so the switch to the main screen is immediate.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void init() {
        // Launched again on top of an existing task: just close
        if ((getIntent().getFlags() & 4194304) != 0) {
            finish();
            return;
        }
        // Passes false so that launch only reads the stored user and sends no login request; a
        // restored VIP also sets AdConfig.adEnabled to false before the check below.
        UserManager.getInstance().restoreUserAndRelogin(false);
        AdActivity.lastAdLoadTime = 0;
        AdActivity.lastAdShowTime = 0;
        // AppConfig.init runs only while needInit is set.
        if (AppConfig.needInit) {
            AppConfig.init();
        }
        // With ads disabled, the remote config is skipped and scheduleSplash gets false, so no
        // splash is shown even if the SDK starts.
        if (AdConfig.adEnabled) {
            fetchAdConfig();
        } else {
            scheduleSplash(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Splash views are removed before the activity is torn down.
        if (this.mSplashContainer != null) {
            this.mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
