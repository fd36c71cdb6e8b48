/*
 * Connects MineFragment to its inflated view. The constructor finds views inside source, fills the
 * fragment's two fields, and gives four views listeners that forward to target.viewClick. It keeps
 * a reference to each clicked view so unbind can detach the listeners later. unbind clears
 * everything and works once per binding.
 */
package com.galtano.manufacture.loginAndVip.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtano.manufacture.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Butter Knife binding for MineFragment. All four click targets go to viewClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. It doubles as the flag that shows whether the bindings are still live.
   */
  private MineFragment target;

  /**
   * The four view fields exist only so unbind can remove their listeners. Only qib_user_notice
   * also has a field in the fragment.
   */
  private View qib_user_noticeView;

  private View feedbackView;

  private View policyView;

  private View layoutPrivacyView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or it is not a QMUITopBarLayout. The quoted text
    // names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // One lookup serves both the field and the click binding. castView then checks the type before
    // it is assigned.
    view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    qib_user_noticeView = view;
    // The debouncing listener ignores a repeat click that arrives before its posted re-enable
    // runs. A fast double tap on the toggle therefore flips the flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Views bound only for clicks are looked up without a type cast, and the error message names
    // the method.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // fragment reachable after unbind.
    qib_user_noticeView.setOnClickListener(null);
    qib_user_noticeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
