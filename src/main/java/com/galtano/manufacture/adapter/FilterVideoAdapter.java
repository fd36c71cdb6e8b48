/*
 * Lists FilterModel entries with their icon and title in item_filter_video rows, and shows a check
 * icon on the row at checkedPosition.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.entity.FilterModel;

import java.util.List;

public class FilterVideoAdapter extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {

    public FilterVideoAdapter(List<FilterModel> data) {
        super(R.layout.item_filter_video, data);
        // The first filter starts out checked.
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        helper.setImageResource(R.id.iv_item_icon, item.getIcon());
        helper.setText(R.id.tv_item, item.getTitle());
        // Only the row whose index, found by getItemPosition, equals checkedPosition shows the
        // check icon.
        helper.setVisible(R.id.iv_item_icon_check, checkedPosition == getItemPosition(item));
    }
}
