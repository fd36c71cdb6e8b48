/*
 * Shows wallpaper images as item_wallpaper rows, loading each String item into shot_img through
 * Glide with icon_default as the placeholder until the image arrives.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

import java.util.List;

/**
 * 壁纸 图片 列表适配
 */
public class WallPaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WallPaperAdapter(List<String> data) {
        super(R.layout.item_wallpaper, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.findView(R.id.shot_img);
        // Glide cancels any earlier request on the recycled ImageView before it starts this one.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.icon_default)
                .into(imageView);
    }
}
