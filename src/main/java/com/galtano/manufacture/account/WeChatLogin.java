/*
 * Wraps the WeChat open SDK for authorization login. init creates one shared instance and
 * registers the app id, and sendAuthRequest stores the callback and sends a userinfo-scope
 * request. onAuthResponse receives the SDK response from outside this class and routes it to the
 * most recently stored callback.
 */
package com.galtano.manufacture.account;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLogin {
    private static WeChatLogin instance;
    private AuthCallback listener;
    private final IWXAPI api;

    public WeChatLogin(Context context, String appId) {
        this.api = WXAPIFactory.createWXAPI(context, null);
        this.api.registerApp(appId);
    }

    /**
     * Returns null until init has run.
     */
    public static WeChatLogin getInstance() {
        return instance;
    }

    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WeChatLogin(context, appId);
        }
    }

    public void onAuthResponse(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        // 0 is success and carries the authorization code, -2 is a user cancel, and every other
        // code is reported as an error.
        if (errCode == 0) {
            this.listener.onSuccess(((SendAuth.Resp) baseResp).code);
        } else if (errCode == -2) {
            this.listener.onCancel();
        } else {
            this.listener.onError();
        }
    }

    public void sendAuthRequest(AuthCallback authCallback) {
        this.listener = authCallback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        this.api.sendReq(req);
    }

    public interface AuthCallback {
        void onError();

        void onCancel();

        void onSuccess(String code);
    }
}
