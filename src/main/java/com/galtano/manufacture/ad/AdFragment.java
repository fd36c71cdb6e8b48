/*
 * Fragment counterpart of AdActivity. Every ad entry point shows the same full-screen video ad and
 * then runs the two pending-action hooks.
 */
package com.galtano.manufacture.ad;

import com.galtano.manufacture.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {
    protected void showAd() {
        // mActivity is set in onAttach, so this works only while the fragment is attached.
        AdPreferences.showAd(mActivity, AdConfig.getVideoCodeId(), this::onAdFinished);
    }

    protected void showAdForItem(int position) {
        showAd();
    }

    protected void showItemAd(int position) {
        showAd();
    }

    protected void showClickAd() {
        showAd();
    }

    protected void showFuncAd(String funcKey) {
        showAd();
    }

    /**
     * applyPendingAction always runs before handlePendingAction; both are empty here.
     */
    private void onAdFinished() {
        applyPendingAction();
        handlePendingAction();
    }

    protected void applyPendingAction() {
    }

    protected void handlePendingAction() {
    }
}
