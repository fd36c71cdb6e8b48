/*
 * Screen that sends the trimmed feedback text to api/feedback and reports the outcome with tips.
 */
package com.galtano.manufacture.loginAndVip.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.galtano.manufacture.R;
import com.galtano.manufacture.base.BaseActivity;
import com.galtano.manufacture.loginAndVip.model.ApiModel;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.s;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        EditText content = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Whitespace-only input trims to empty and is rejected before any request is made.
            if (TextUtils.isEmpty(text)) {
                showErrorTip(v, "请输入反馈内容");
                return;
            }
            showLoading("提交中...");
            // RxLife.toMain delivers results on the main thread and ends the subscription with
            // this activity, so callbacks do not reach a destroyed screen.
            s.r("api/feedback").v("content", text).c(ApiModel.class).to(RxLife.toMain(this)).subscribe(model -> {
                hideLoading();
                // Only code 200 counts as success. The field is then cleared so the same text is
                // not sent twice.
                if (model.getCode() == 200) {
                    content.setText("");
                    showSuccessTip(v, "反馈成功");
                } else {
                    showErrorTip(v, "提交失败");
                }
            }, e -> {
                // Network and parse errors land here and get the same tip as a non-200 code.
                hideLoading();
                showErrorTip(v, "提交失败");
            });
        });
    }
}
