/*
 * Shows image strings in item_more rows, each loaded into the row's img view with Glide.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.galtano.manufacture.R;
import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MoreAdapter(List<String> data) {
        super(R.layout.item_more, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // icon_default shows until the image loads; the img view is cast to ImageView.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.icon_default).into((ImageView) helper.findView(R.id.img));
    }
}
