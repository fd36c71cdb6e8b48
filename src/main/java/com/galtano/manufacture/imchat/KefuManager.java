/*
 * Wraps the customer-service chat SDK in a lazily created singleton. Creating it sets the SDK's
 * request base and routes the SDK's image loading through MoorImageLoader. initChat sends app,
 * device and user details to the SDK and then opens a chat for the current user. getUnreadCount
 * asks the service how many messages are unread. Both methods take the chat name from the user's
 * login type.
 */
package com.galtano.manufacture.imchat;

import android.os.Build;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.galtano.manufacture.App;
import com.galtano.manufacture.R;
import com.galtano.manufacture.account.UserManager;
import com.galtano.manufacture.loginAndVip.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class KefuManager {

    // 单例
    private static class SingletonHolder {
        private static final KefuManager INSTANCE = new KefuManager();
    }

    public static KefuManager getInstance() {
        return KefuManager.SingletonHolder.INSTANCE;
    }

    private KfStartHelper kefuHelper;

    private KefuManager() {
        initKf();
    }

    private void initKf() {
        kefuHelper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);
        kefuHelper.setImageLoader(new MoorImageLoader());
    }

    /**
     * @return 用户登录方式文字显示
     */
    private String getLoginTypeName(String loginType) {
        // Maps the stored login-type code to a label shown to the service agent; for example "3"
        // gives the QQ label, and any code outside 1 to 6 gives the unknown label.
        switch (loginType) {
            case "1":
                return "账号登录";
            case "2":
                return "微信登录";
            case "3":
                return "QQ登录";
            case "4":
                return "华为账号登录";
            case "5":
                return "手机号登录";
            case "6":
                return "验证码登录";
        }
        return "未知";
    }

    /**
     * 为(当前用户)设置客服用户信息
     */
    private void setUserParams(User user) {
        try {
            JSONObject json = new JSONObject();
            json.put("包名", "com.galtano.manufacture");
            json.put("App版本", "v2.0.1");
            json.put("App名称", App.getContext().getString(R.string.app_name));
            json.put("公司", App.getContext().getString(R.string.developer));
            json.put("渠道", App.getContext().getString(R.string.label_channel));
            json.put("手机型号", Build.MODEL);
            json.put("手机类型", Build.BRAND);
            json.put("手机系统版本", Build.VERSION.RELEASE);
            json.put("AndroidSDK", Build.VERSION.SDK_INT);
            json.put("用户ID", user.getId());
            json.put("用户名", user.getUsername());
            json.put("用户昵称", user.getNickName());
            json.put("会员用户", UserManager.getInstance().isVip() ? "是" : "不是");
            json.put("用户登录方式", getLoginTypeName(user.getLoginType()));

            // A JSONException raised by any put skips this call, so no parameters are sent at all.
            IMChatManager.getInstance()
                    .setUserOtherParams("", json, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取消息未读数
     */
    public void getUnreadCount(IMChatManager.HttpUnReadListen listen) {
        // When no user is logged in, it returns without ever calling listen.
        if (!UserManager.getInstance().isLogin()) return;
        User user = UserManager.getInstance().getUser();
        // Login type "1" is account login, so the username is used; every other type uses the
        // nickname.
        String nickname = "1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName();
        IMChatManager
                .getInstance()
                .getMsgUnReadCountFromService("YOUR_MOOR_ACCESS_ID",
                        nickname,
                        user.getId(),
                        listen);
    }

    /**
     * 开启 客服 会话
     */
    public void initChat() {
        User user = UserManager.getInstance().getUser();
        // User parameters are sent before the chat starts; the user is read without a login check,
        // so callers need a logged-in user.
        setUserParams(user);
        final String nickname = "1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName();
        kefuHelper.initSdkChat("YOUR_MOOR_ACCESS_ID", nickname, user.getId());
    }
}
