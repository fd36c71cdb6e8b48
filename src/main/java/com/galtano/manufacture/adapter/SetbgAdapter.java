/*
 * Shows background choices, each an Integer drawable resource id, as row images.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

public class SetbgAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    protected SetbgAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The id is set directly on img, without Glide.
        helper.setImageResource(R.id.img,item);
    }
}
