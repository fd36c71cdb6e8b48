package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.utils.b;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    protected FilterAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(2131231643, b.b(item));
        helper.setText(2131232085, b.a(item));
        // The mark is hidden on every row except the checked one; checkedPosition is never set
        // here, so row 0 starts marked.
        helper.setGone(2131231291, checkedPosition != getItemPosition(item));
    }
}
