/*
 * Shows each Integer as an icon resource in an item_picture_edit3 row.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.galtano.manufacture.R;
import java.util.List;

public class PictureEdit3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PictureEdit3Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The Integer must be a drawable resource id.
        helper.setImageResource(R.id.iv_item, item);
    }
}
