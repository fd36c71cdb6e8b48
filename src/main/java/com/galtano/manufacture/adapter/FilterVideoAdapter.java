package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.entity.FilterModel;

import java.util.List;

public class FilterVideoAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterVideoAdapter(List<FilterModel> data) {
        super(2131427456, data);
        // The first filter starts checked.
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        helper.setImageResource(2131231292, item.getIcon());
        helper.setText(2131232085, item.getTitle());
        // setVisible keeps the mark's space when it is hidden, so checked and unchecked rows stay
        // the same size.
        helper.setVisible(2131231293, checkedPosition == getItemPosition(item));
    }
}
