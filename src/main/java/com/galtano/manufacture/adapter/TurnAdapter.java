/*
 * Lists the fixed TurnModel entries from getTurnModel as icon and title rows. The row at
 * checkedPosition has its icon and title tinted purple, and every other row is tinted white.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.entity.TurnModel;

public class TurnAdapter extends BaseCheckPositionAdapter<TurnModel, BaseViewHolder> {

    public TurnAdapter() {
        super(R.layout.item_today_list, TurnModel.getTurnModel());
        checkedPosition = 0; //默认选中第一项
    }

    @Override
    protected void convert(BaseViewHolder holder, TurnModel item) {
        ImageView imageView = holder.getView(R.id.today_img);
        TextView textView = holder.getView(R.id.text_txt);
        imageView.setImageResource(item.getIcon());
        textView.setText(item.getTitle());

        int color = Color.WHITE;
        if (getItemPosition(item) == checkedPosition) {
            color = Color.parseColor("#7333E3");
        }
        // The color filter is set on every bind, so a recycled view that was purple turns back to
        // white.
        imageView.setColorFilter(color);
        textView.setTextColor(color);
    }
}
