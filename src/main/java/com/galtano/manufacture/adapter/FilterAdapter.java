/*
 * Lists MagicFilterType values, showing each filter's thumbnail and name from FilterTypeHelper.
 * The row at checkedPosition is marked through BaseCheckPositionAdapter.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    protected FilterAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.qiv_filter, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // iv_item is hidden on every row except the one at checkedPosition; getItemPosition finds
        // the item's index in the data.
        helper.setGone(R.id.iv_item, checkedPosition != getItemPosition(item));
    }
}
