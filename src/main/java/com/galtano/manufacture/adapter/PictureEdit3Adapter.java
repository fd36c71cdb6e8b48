package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PictureEdit3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PictureEdit3Adapter(List<Integer> data) {
        super(2131427469, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each item is a drawable resource id shown as the row's image.
        helper.setImageResource(2131231291, item);
    }
}
