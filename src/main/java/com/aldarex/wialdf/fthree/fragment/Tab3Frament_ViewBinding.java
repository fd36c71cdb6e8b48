/*
 * Connects a Tab3Frament to the views in its layout and undoes that connection in unbind. The
 * constructor fills list2 and smartRefreshLayout by id and gives the diy and start views click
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

public class Tab3Frament_ViewBinding implements Unbinder {
  private Tab3Frament target;

  private View diyView;

  private View startView;

  @UiThread
  public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the message string names the
    // field in that error.
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.diy, "method 'onClick'");
    diyView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "method 'onClick'");
    startView = view;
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
    Tab3Frament target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list2 = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops these views from keeping the fragment reachable after
    // unbinding.
    diyView.setOnClickListener(null);
    diyView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
