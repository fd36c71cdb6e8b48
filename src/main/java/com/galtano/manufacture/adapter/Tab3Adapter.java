/*
 * Shows a list of Integer values as item_tab3 image rows; each Integer goes to Glide's
 * load(Integer), which treats it as an Android resource id, with icon_default as the placeholder.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

import java.util.List;

public class Tab3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public Tab3Adapter(List<Integer> data) {
        super(R.layout.item_tab3, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        ImageView imageView = holder.findView(R.id.shot_img);
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.icon_default)
                .into(imageView);
    }
}
