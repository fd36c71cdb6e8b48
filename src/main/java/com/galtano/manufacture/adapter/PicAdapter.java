package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.hw.photomovie.model.PhotoData;

public class PicAdapter extends BaseQuickAdapter<PhotoData, BaseViewHolder> {

    protected PicAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoData item) {
        // Loads the item's uri into the row image; unlike the other image rows, no W
        // call comes before into().
        Glide.with(getContext()).load(item.getUri()).into((ImageView) helper.getView(R.id.img));
    }

}
