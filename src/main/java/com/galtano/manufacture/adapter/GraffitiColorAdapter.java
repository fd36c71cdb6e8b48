/*
 * Shows color swatches from a list of color ints. Each swatch image is tinted with its color, and
 * the checked one is marked.
 */
package com.galtano.manufacture.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter(List<Integer> data) {
        super(R.layout.item_graffiti_color, data);
        // The first color starts out checked.
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setGone(R.id.riv_check, getItemPosition(item) != checkedPosition);
        QMUIRadiusImageView imageView = helper.getView(R.id.riv_color);
        // The Integer is unboxed to a color int that tints the round image.
        imageView.setColorFilter(item);
    }
}
