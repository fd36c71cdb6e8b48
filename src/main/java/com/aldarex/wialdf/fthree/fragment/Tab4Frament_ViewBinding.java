/*
 * Connects a Tab4Frament to the views in its layout and undoes that connection in unbind. The
 * constructor fills smartRefreshLayout and list1 by id and gives the diy and make views click
 * listeners that forward to the fragment's onClick. It keeps those two views so that unbind can
 * remove their listeners. unbind clears the fragment fields and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab4Frament_ViewBinding implements Unbinder {
  private Tab4Frament target;

  private View diyView;

  private View makeView;

  @UiThread
  public Tab4Frament_ViewBinding(final Tab4Frament target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the message string names the
    // field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.diy, "method 'onClick'");
    diyView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so one tap records clickPos and shows
    // the ad only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make, "method 'onClick'");
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab4Frament target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.list1 = null;

    // Removing the listeners stops these views from keeping the fragment reachable after
    // unbinding.
    diyView.setOnClickListener(null);
    diyView = null;
    makeView.setOnClickListener(null);
    makeView = null;
  }
}
