/*
 * Shows a list of drawable resource ids as row icons.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    protected MineAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each Integer is used as a drawable resource id for iv_item.
        helper.setImageResource(R.id.iv_item, item);
    }
}
