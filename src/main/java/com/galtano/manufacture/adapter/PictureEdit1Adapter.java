/*
 * Color palette adapter. Each Integer is a color drawn as a swatch with a 1 dp border. A tick
 * marks the row at selectedPosition, and setSelectedPosition moves it.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class PictureEdit1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Index of the row that shows the tick; the first swatch starts out selected.
     */
    private int selectedPosition = 0;

    public PictureEdit1Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View view = helper.getView(R.id.view_color);
        // The cast requires the view's background to be a GradientDrawable; mutate keeps its colour
        // and stroke from the other swatches that share the resource.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
        // White swatches get a gray #C5C5C5 border so they stand out; every other swatch gets a
        // border in its own color.
        if (item == Color.WHITE) {
            gradientDrawable.setStroke(QMUIDisplayHelper.dp2px(getContext(),1), Color.parseColor("#C5C5C5"));
        } else {
            gradientDrawable.setStroke(QMUIDisplayHelper.dp2px(getContext(),1), item);
        }
        gradientDrawable.setColor(item);
        // Only the row whose index equals selectedPosition shows the tick image.
        helper.setVisible(R.id.iv_item, selectedPosition == getItemPosition(item));
    }

    /**
     * There is no bounds or sameness check here: passing the current position just redraws that
     * row twice.
     */
    public void setSelectedPosition(int position) {
        int last = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }
}
