/*
 * Binds each image string to the img view of its row with Glide, showing icon_default until the
 * image loads.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

public class HomeAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    protected HomeAdapter2() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The result of findView is cast to ImageView, so the row's img view must be one.
        Glide.with(getContext()).load(item)
                .placeholder(R.mipmap.icon_default)
                .into((ImageView) helper.findView(R.id.img));
    }
}
