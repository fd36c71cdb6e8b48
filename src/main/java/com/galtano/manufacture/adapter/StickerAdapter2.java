package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StickerAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public StickerAdapter2(List<Integer> data) {
        super(2131427475, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each item is a drawable resource id shown as the sticker image.
        helper.setImageResource(2131231291,item);
    }
}
