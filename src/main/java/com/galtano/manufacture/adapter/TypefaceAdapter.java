/*
 * Lists font asset paths as sample-text rows. Row 0 stands for the system font, and every other
 * row previews its own font, which is loaded from assets on a worker thread and applied on the
 * main thread. The row at checkedPosition gets shape_pos4 with white text, and the others get
 * shape_neg4 with black text.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    private void applyTypeface(String path, TextView textView) {
        // Runs on the worker thread started in convert, which keeps asset reading off the main
        // thread.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        // Views may only be touched on the main thread, so the font is handed to a Handler on the
        // main looper, and sendEmptyMessage queues handleMessage there.
        Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // A recycled view now shows another row, so a late font is dropped.
                if (path.equals(textView.getTag())) textView.setTypeface(typeface);
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.text_txt);

        int pos = getItemPosition(item);
        textView.setTag(item);
        if (pos == 0) {
            textView.setText("系统字体");
            textView.setTypeface(Typeface.DEFAULT);
        } else {
            textView.setText("示例文字");
            new Thread(() -> applyTypeface(item, textView)).start();
        }

        if (pos == checkedPosition) {
            textView.setBackgroundResource(R.mipmap.shape_pos4);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.mipmap.shape_neg4);
            textView.setTextColor(Color.BLACK);
        }
    }

    protected TypefaceAdapter() {
        super(0);
    }
}
