/*
 * Butter Knife binding that finds five required views in ShareActivity's layout and assigns them
 * to the activity's fields. unbind nulls those fields again. The constructor throws if any id is
 * missing or if its view is not of the expected type, so the layout and the field types must stay
 * in step.
 */
package com.galtano.manufacture.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtano.manufacture.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity shareActivity, View view) {
        this.target = shareActivity;
        shareActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        shareActivity.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        shareActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        shareActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        shareActivity.tv_empty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        // A repeated call finds target already null and does nothing, so unbind may safely run
        // more than once.
        if (target != null) {
            target.bannerView = null;
            target.list1 = null;
            target.smartRefreshLayout = null;
            target.topBar = null;
            target.tv_empty = null;
            // Dropping target means the binding no longer holds a reference to the activity.
            target = null;
        }
    }
}
