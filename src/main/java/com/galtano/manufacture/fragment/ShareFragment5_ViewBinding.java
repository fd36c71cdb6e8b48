/*
 * Binds ShareFragment5's list1 field to the layout view with id list1, and throws if that view is
 * missing or is not a RecyclerView.
 */
package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galtano.manufacture.R;

public class ShareFragment5_ViewBinding implements Unbinder {
    private ShareFragment5 target;
    @UiThread
    public ShareFragment5_ViewBinding(ShareFragment5 fragment, View view) {
        this.target = fragment;
        fragment.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The null check makes repeated unbind calls harmless, because target is cleared on the
        // first call.
        if (target != null) {
            target.list1 = null;
            target = null;
        }
    }
}
