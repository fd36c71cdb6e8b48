/*
 * Connects HomeFrament to its inflated layout. The constructor looks up five views by id into the
 * fragment's fields and wires both buttons to its onClick, and unbind undoes both steps. A lookup
 * throws an exception naming the field or method when a view is missing or has the wrong type, so
 * the layout and the fields must agree.
 */
package com.galtano.manufacture.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFrament_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check there makes a second unbind do
     * nothing.
     */
    private HomeFrament target;

    private View shareButton;
    private View downloadButton;

    @UiThread
    public HomeFrament_ViewBinding(HomeFrament target, View view) {
        this.target = target;
        target.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.list2 = Utils.findRequiredViewAsType(view, R.id.list2, "field 'list2'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        shareButton = Utils.findRequiredView(view, R.id.more, "method 'onClick'");
        // Repeat clicks that arrive before the debouncing listener re-enables itself are ignored,
        // so a quick double tap reaches onClick once.
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                target.onClick(button);
            }
        });
        downloadButton = Utils.findRequiredView(view, R.id.load, "method 'onClick'");
        downloadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                target.onClick(button);
            }
        });
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.list1 = null;
            target.img = null;
            target.title = null;
            target.list2 = null;
            target.smartRefreshLayout = null;
            // The listeners are removed before the references are dropped, so the buttons no
            // longer call into the fragment.
            shareButton.setOnClickListener(null);
            shareButton = null;
            downloadButton.setOnClickListener(null);
            downloadButton = null;
            target = null;
        }
    }
}
