package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds both fields by view id and routes clicks on two views to onClick. Those ids must match the
 * pair handlePendingAction checks before opening MakeAlbumActivity.
 */
public class Tab4Frament_ViewBinding implements Unbinder {
    @UiThread
    public Tab4Frament_ViewBinding(final Tab4Frament target, View source) {
        target.smartRefreshLayout = c.c(source, 2131231843, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.list1 = c.c(source, 2131231352, "field 'list1'", RecyclerView.class);
        View start2 = c.b(source, 2131231059, "method 'onClick'");
        start2.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        View start = c.b(source, 2131231437, "method 'onClick'");
        start.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
