package com.galtano.manufacture.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareFragment4_ViewBinding implements Unbinder {
    @UiThread
    public ShareFragment4_ViewBinding(ShareFragment4 fragment, View view) {
        fragment.list1 = Utils.findRequiredViewAsType(view, 2131231352, "field 'list1'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
