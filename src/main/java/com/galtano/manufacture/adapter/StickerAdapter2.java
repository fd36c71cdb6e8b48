/*
 * Shows a list of drawable ids given by the caller in item_sticker rows, the same layout
 * StickerAdapter uses.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.galtano.manufacture.R;
import java.util.List;

public class StickerAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public StickerAdapter2(List<Integer> data) {
        super(R.layout.item_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each Integer is set as the image resource of iv_item.
        helper.setImageResource(R.id.iv_item,item);
    }
}
