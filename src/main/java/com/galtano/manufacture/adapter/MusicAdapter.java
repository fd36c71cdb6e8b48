/*
 * Lists MediaModel tracks by name, with an icon showing whether each is selected. Tapping a row
 * toggles the selection, and a newly selected item is reported to the OnItemSelectedListener.
 */
package com.galtano.manufacture.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;
import com.galtano.manufacture.R;

public class MusicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder>  {
    private OnItemSelectedListener listener;
    /**
     * Index of the selected row, or -1 when nothing is selected; as an int field it starts at 0.
     */
    private int selectedPosition;

    protected MusicAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.tv_item, item.getName());
        ImageView icon = helper.getView(R.id.iv_item_icon);
        //首先从传递的position中区分是否选中，然后进行初始化；
        int position = getItemPosition(item);
        if (position == selectedPosition) {
            icon.setImageResource(R.mipmap.icon_music_selected);
        } else {
            icon.setImageResource(R.mipmap.icon_music_normal);
        }

        helper.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    private void onItemClick(int position, MediaModel item, View v) {

        if (selectedPosition == position) {
            // Tapping the row that is already selected clears the selection and redraws all rows;
            // the listener is not called.
            selectedPosition = -1;
            notifyDataSetChanged();
        } else {
            int previousPosition = selectedPosition;
            selectedPosition = position;
            // Redraws the old and new rows, e.g. row 2 and then row 5 when the selection moves
            // from 2 to 5; the listener then receives the new item.
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);

            if (listener != null) {
                listener.onItemSelected(item);

            }

        }

    }

    public interface OnItemSelectedListener{
        void onItemSelected(MediaModel item);

    }


}
