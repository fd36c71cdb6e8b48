/*
 * Shows MyModel entries as item_tab2 image rows: each bind loads the model's getImg value into
 * shot_img through Glide, with icon_default shown until the image is ready.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.entity.MyModel;

import java.util.List;

public class Tab2Adapter3 extends BaseQuickAdapter<MyModel, BaseViewHolder> {

    public Tab2Adapter3(List<MyModel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyModel item) {
        ImageView imageView = holder.findView(R.id.shot_img);
        // into() replaces any earlier request on this recycled view, so a row does not keep the
        // previous item's image.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.icon_default)
                .into(imageView);
    }
}
