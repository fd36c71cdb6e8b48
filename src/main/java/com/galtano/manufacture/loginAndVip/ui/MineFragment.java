/*
 * Builds the "mine" settings screen from fragment_setting_ui and sends its clicks to one handler.
 * initView sets the top bar title and shows the personalized-recommendation toggle for only three
 * build channels. Its icon matches the flag kept in AdPreferences. viewClick flips that flag,
 * opens FeedbackActivity, or opens PrivacyActivity with 0 or 1. Both bound fields are used without
 * null checks, so they must be bound before initView or viewClick runs.
 */
package com.galtano.manufacture.loginAndVip.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtano.manufacture.R;
import com.galtano.manufacture.activity.PrivacyActivity;
import com.galtano.manufacture.ad.AdPreferences;
import com.galtano.manufacture.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        //个性化推荐开关状态
        if (AdPreferences.opNoticeState()) {
            // Setting the icon from the stored flag means the screen opens in the same state that
            // viewClick will later flip.
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // The channel resource must exactly match one of three lowercase values. Any other value,
        // such as "huawei", hides the toggle with GONE, so it takes no space and cannot be
        // clicked. The stored flag is still read above in that case.
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.feedback, R.id.layoutPrivacy, R.id.policy, R.id.qib_user_notice})
    public void viewClick(View v) {
        // Each id in the @OnClick list has a case here. Any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.qib_user_notice:
                // The choice comes from the stored flag, not from the current icon. If the flag is
                // true, the icon becomes closed, false is stored, and a "closed" toast appears;
                // otherwise the reverse happens.
                if (AdPreferences.opNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPreferences.setNoticeState(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPreferences.setNoticeState(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            case R.id.layoutPrivacy:
                // The privacy row and the policy row differ only in the int they pass: 0 here and
                // 1 below.
                PrivacyActivity.start(getContext(), 0);
                break;

            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;

        }
    }


}
