/*
 * Receives WeChat SDK callbacks. Intents from creation and from redelivery both go through
 * handleIntent, responses go to the current WeChatLogin instance, and the activity finishes after
 * each outcome.
 */
package com.galtano.manufacture.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.WeChatLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returns false for an intent with no WeChat message, such as an empty one,
        // and the activity then finishes without any callback.
        if (!WXAPIFactory.createWXAPI(this, AppConfig.wxId).handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response is dropped when no WeChatLogin instance exists.
        if (WeChatLogin.getInstance() != null) WeChatLogin.getInstance().onAuthResponse(resp);
        finish();
    }
}
