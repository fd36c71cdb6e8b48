/*
 * Binds String items into shot_img through Glide, which loads each one as a URI, URL or file path
 * and shows icon_default until the image is ready; there is no list constructor, so items are
 * supplied after creation.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

public class Tab3Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.findView(R.id.shot_img);
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.icon_default)
                .into(imageView);
    }

    protected Tab3Adapter2() {
        super(0);
    }
}
