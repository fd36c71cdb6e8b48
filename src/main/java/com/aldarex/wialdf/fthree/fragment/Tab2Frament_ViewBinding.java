/*
 * Connects Tab2Frament's annotated view fields and its diy click handler to views in the inflated
 * layout, and undoes those links in unbind. The constructor looks up each view by id and fails if
 * a required view is missing, and it routes clicks on the diy view to target.onClick. After unbind
 * the target and the listener are detached, and a second unbind throws.
 */
package com.aldarex.wialdf.fthree.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldarex.wialdf.fthree.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View diyView;

  @UiThread
  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.diy, "method 'onClick'");
    diyView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before forwarding one
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab2Frament target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
    target.pager = null;
    target.btnList = null;
    target.smartRefreshLayout = null;

    // Removing the listener stops the diy view from holding a reference back to the fragment.
    diyView.setOnClickListener(null);
    diyView = null;
  }
}
