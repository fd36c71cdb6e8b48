package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.util.EditorResources;

/**
 * 颜色列表
 */
public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    /**
     * Each item is a colour int that is used directly as the swatch background.
     */
    public TxtColorAdapter() {
        super(R.layout.item_color, EditorResources.getColors());
    }

    /**
     * @param holder A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setBackgroundColor(R.id.color_view, item);
        // Only the row at checkedPosition shows the check mark.
        holder.setVisible(R.id.check_img, getItemPosition(item) == checkedPosition);
    }
}
