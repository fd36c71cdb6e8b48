/*
 * Font picker in which each string is an asset path to a typeface, shown in a TextView drawn in
 * that font. The selected row gets a different background. Fonts load on a new thread at each bind
 * and are applied on the UI thread.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.galtano.manufacture.R;
import java.util.List;

public class PictureEdit2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the row with the selected background; the first row starts out selected.
     */
    private int selectedPosition = 0;

    public PictureEdit2Adapter(List<String> data) {
        super(R.layout.item_picture_edit2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textView = helper.getView(R.id.tv_item);
        if (selectedPosition == getItemPosition(item)) {
            textView.setBackgroundResource(R.drawable.bg_picture_edit_typeface_selected);
        } else {
            textView.setBackgroundResource(R.drawable.bg_picture_edit_typeface_normal);
        }

        // The tag records which item this recycled view shows now, so a font that finishes loading
        // late for an earlier item is ignored.
        textView.setTag(item);
        // A new thread is started on every bind, so scrolling starts one thread for each row
        // shown.
        new Thread(() -> loadTypeface(item, textView)).start();
    }

    private void loadTypeface(String item, TextView textView) {
        // An empty string uses the default typeface instead of reading an asset.
        Typeface typeface = TextUtils.isEmpty(item) ? Typeface.DEFAULT : Typeface.createFromAsset(getContext().getAssets(), item);
        // The result is posted back so the TextView is only touched on the UI thread, and only while
        // it still shows this item.
        textView.post(() -> {
            if (item.equals(textView.getTag())) textView.setTypeface(typeface);
        });
    }

    /**
     * Redraws the old and new rows so their backgrounds swap.
     */
    public void setSelectedPosition(int position) {
        int last = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }

}
