/*
 * Shows Integer drawable resource ids in con_img, set directly on the view without Glide; the list
 * is empty at creation and is filled later.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

public class VipContentAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public VipContentAdapter() {
        super(R.layout.item_vip_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer itemResId) {
        holder.setImageResource(R.id.con_img, itemResId);
    }
}
