/*
 * Binds Tab3Frament's list and refresh layout and routes clicks on both the diy and start views to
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

public class Tab3Frament_ViewBinding implements Unbinder {
    private Tab3Frament target;
    @UiThread
    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
        this.target = target;
        // Lookups throw if an id is missing from the layout or has the wrong type.
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View start2 = Utils.findRequiredView(source, R.id.diy, "method 'onClick'");
        // Debounced, so a fast double tap on diy calls onClick once.
        start2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View start = Utils.findRequiredView(source, R.id.start, "method 'onClick'");
        // Shares onClick with diy; the handler tells the two apart by view id.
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
            target.list2 = null;
            target.smartRefreshLayout = null;
            target = null;
        }
    }
}
