package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the four fields by view id and routes clicks on one view to onClick. That id must match
 * the one handlePendingAction checks before opening the picker.
 */
public class Tab2Frament_ViewBinding implements Unbinder {
    @UiThread
    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        target.list1 = c.c(source, 2131231352, "field 'list1'", RecyclerView.class);
        target.pager = c.c(source, 2131231579, "field 'pager'", QMUIViewPager.class);
        target.btnList = c.c(source, 2131230865, "field 'btnList'", RecyclerView.class);
        target.smartRefreshLayout = c.c(source, 2131231843, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View start2 = c.b(source, 2131231059, "method 'onClick'");
        start2.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
