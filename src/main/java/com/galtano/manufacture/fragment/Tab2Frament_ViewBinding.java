/*
 * Binds Tab2Frament's four view fields from its inflated layout and routes clicks on the diy view
 * to onClick; unbind clears those fields again.
 */
package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtano.manufacture.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;
    @UiThread
    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or has another view type, so the
        // layout must contain all four views.
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
        target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View start2 = Utils.findRequiredView(source, R.id.diy, "method 'onClick'");
        // The debouncing listener ignores a repeat click that arrives before the first click's
        // re-enable post has run, so a quick double tap reaches onClick once.
        start2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind call do nothing.
        if (target != null) {
            target.list1 = null;
            target.pager = null;
            target.btnList = null;
            target.smartRefreshLayout = null;
            target = null;
        }
    }
}
