package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.hw.photomovie.d.b;

public class PicAdapter extends BaseQuickAdapter<b, BaseViewHolder> {

    protected PicAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, b item) {
        // Loads the value of the item's e() into the row image; unlike the other image rows, no W
        // call comes before into().
        Glide.with(getContext()).load(item.e()).into((ImageView) helper.getView(R.id.img));
    }

}
