/*
 * Template for activities. onCreate runs beforeInit before the platform's onCreate, then sets the
 * layout from getLayoutId, binds Butter Knife views and calls init. It also manages one loading
 * dialog at a time and short tip dialogs. Back presses go through a chain that ends in finish.
 */
package com.galtano.manufacture.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        mContext = this;
        // Runs before super.onCreate, so work that must come first goes here; no views exist yet
        // at this point.
        beforeInit();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView because the bound views have to be inflated first,
        // and init can then use them.
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected void beforeInit() {
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void showLoading(String msg) {
        // Any earlier dialog is dismissed first, so at most one loading dialog is held at a time.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) loading.dismiss();
        // Nulling the field makes repeated calls harmless.
        loading = null;
    }

    protected void dismissLoading() {
        hideLoading();
    }

    protected void showErrorTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    protected void showSuccessTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    private void showTip(View anchor, String msg, int icon) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(icon).setTipWord(msg).create();
        tip.show();
        // The tip dismisses itself 1500 ms later through the anchor view's message queue.
        anchor.postDelayed(tip::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        // A back press goes through doOnBackPressed and then goBack2, so a subclass can override
        // either step; by default the activity finishes.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        goBack2();
    }

    protected void goBack2() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog and clears the bindings before the superclass teardown
        // runs.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
