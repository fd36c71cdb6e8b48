/*
 * Binds Tab4Frament's refresh layout and album list and routes clicks on the diy and make views to
 * the same onClick; unbind clears the two view fields.
 */
package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtano.manufacture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Tab4Frament_ViewBinding implements Unbinder {
    private Tab4Frament target;
    @UiThread
    public Tab4Frament_ViewBinding(final Tab4Frament target, View source) {
        this.target = target;
        // Lookups throw if an id is missing from the layout or has the wrong view type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        View start2 = Utils.findRequiredView(source, R.id.diy, "method 'onClick'");
        // Debounced, so a quick double tap on diy calls onClick once.
        start2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View start = Utils.findRequiredView(source, R.id.make, "method 'onClick'");
        // Shares onClick with diy; both ids lead to the album maker in handlePendingAction.
        start.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes repeated unbind calls do nothing.
        if (target != null) {
            target.smartRefreshLayout = null;
            target.list1 = null;
            target = null;
        }
    }
}
