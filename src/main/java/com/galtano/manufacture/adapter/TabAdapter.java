/*
 * Draws text tabs and keeps one selected position. The selected tab gets orange text on bg_btn2
 * and the others get white text on bg_btn. A click on another tab moves the selection, redraws
 * both rows and reports the tab's text to the listener.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface OnTabSelectListener {
        void onTabSelected(String item);
    }

    /**
     * Starts at 0, so the first tab is selected before any click.
     */
    private int selectedPosition = 0;
    public OnTabSelectListener selectListener;

    public TabAdapter(List<String> data) {
        super(R.layout.item_tab, data);
    }

    private void onItemClick(int pos, String item, View view) {
        // A click on the tab that is already selected keeps the selection and reports null instead
        // of the text.
        if (selectedPosition == pos) {
            if (null != selectListener) {
                selectListener.onTabSelected(null);
            }
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = pos;
        // Both rows must be rebound: the old one to drop its highlight and the new one to gain it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);

        if (null != selectListener) {
            selectListener.onTabSelected(item);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tab_btn, item);
        Button btn = holder.getView(R.id.tab_btn);

        int pos = getItemPosition(item);
        if (selectedPosition == pos) {
            btn.setTextColor(Color.parseColor("#FA6316"));
            btn.setBackgroundResource(R.mipmap.bg_btn2);
        } else {
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            btn.setBackgroundResource(R.mipmap.bg_btn);
        }

        btn.setOnClickListener(v -> onItemClick(pos, item, v));
    }

    public void setTabSelectListener(OnTabSelectListener l) {
        selectListener = l;
    }
}
