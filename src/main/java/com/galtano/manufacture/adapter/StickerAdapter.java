/*
 * Shows the sticker drawables from EditorResources in item_sticker rows.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.util.EditorResources;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public StickerAdapter() {
        // The data list is taken from EditorResources.getStickers() when the adapter is built.
        super(R.layout.item_sticker, EditorResources.getStickers());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item,item);
    }
}
