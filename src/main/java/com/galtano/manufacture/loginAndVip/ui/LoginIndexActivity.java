/*
 * Login screen. It checks that both fields are filled, then posts them with app and package
 * identifiers to api/doLoginOnNew. On code 200 it hands the returned User to UserManager and
 * closes.
 */
package com.galtano.manufacture.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.galtano.manufacture.R;
import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.UserManager;
import com.galtano.manufacture.base.BaseActivity;
import com.galtano.manufacture.loginAndVip.model.ApiModel;
import com.galtano.manufacture.loginAndVip.model.User;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.s;

public class LoginIndexActivity extends BaseActivity {

    /**
     * Opens the screen with a plain Intent that carries no extras.
     */
    public static void start(Context context, boolean toVip) {
        context.startActivity(new Intent(context, LoginIndexActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_index;
    }

    @Override
    protected void init() {
        EditText username = findViewById(R.id.et_username);
        EditText password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String name = username.getText().toString().trim();
            // The password is not trimmed, so surrounding spaces are sent exactly as typed.
            String pwd = password.getText().toString();
            // If either field is empty, the handler stops here and no request is made.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                showErrorTip(v, "请输入账号和密码");
                return;
            }
            showLoading("登录中...");
            // loginType is always sent as 1 from this screen, together with the app name from
            // resources and the package name.
            s.r("api/doLoginOnNew").v("appid", AppConfig.appId).v("username", name).v("pwd", pwd)
                    .v("loginType", "1").v("appname", getString(R.string.app_name)).v("packageName", getPackageName())
                    .c(ApiModel.class).to(RxLife.toMain(this)).subscribe(model -> {
                        hideLoading();
                        if (model.getCode() == 200) {
                            User user = model.getObj();
                            // The typed password is copied onto the returned user, so UserManager
                            // receives it with the account data.
                            user.setPassword(pwd);
                            UserManager.getInstance().login(user);
                            // finish runs only on success; on failure the screen stays open with
                            // its input intact.
                            finish();
                        } else {
                            showErrorTip(v, "登录失败");
                        }
                    }, e -> {
                        // Errors from the request, including a failed parse, reach this handler
                        // and show the same tip as a non-200 code.
                        hideLoading();
                        showErrorTip(v, "登录失败");
                    });
        });
    }
}
