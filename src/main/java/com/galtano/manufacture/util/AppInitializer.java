/*
 * Starts the analytics SDK and WeChat login with the application context, and reports named events
 * to analytics; the account test calls init before it uses WeChatLogin.getInstance().
 */
package com.galtano.manufacture.util;

import com.galtano.manufacture.App;
import com.galtano.manufacture.R;
import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.WeChatLogin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AppInitializer {

    public static void init() {
        App app = App.getContext();
        UMConfigure.init(app, AppConfig.umengKey, app.getString(R.string.channel), 1, "");
        WeChatLogin.init(app, AppConfig.wxId);
    }

    public static void logEvent(String event) {
        // Events are reported against the application context, not the calling screen.
        MobclickAgent.onEvent(App.getContext(), event);
    }
}
