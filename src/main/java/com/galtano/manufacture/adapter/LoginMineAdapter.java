/*
 * Menu adapter whose items are icon resource ids shown in login_item_mine rows. A badge count, set
 * through setBadgeCount, is shown as text only on the icon_mine_kefu row.
 */
package com.galtano.manufacture.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.galtano.manufacture.R;
import java.util.List;

public class LoginMineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Count shown on the icon_mine_kefu row; 0 or less hides the badge.
     */
    private int badgeCount = 0;
    public LoginMineAdapter(List<Integer> data) {
        super(R.layout.login_item_mine, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
        final TextView textView = helper.getView(R.id.tv_item);
        // Only the row whose icon is R.mipmap.icon_mine_kefu can show a badge, and every other row hides the
        // text.
        if (item == R.mipmap.icon_mine_kefu){
            if (badgeCount > 0){
                textView.setVisibility(View.VISIBLE);
                // Counts above 99 show as "99+", e.g. 150 becomes "99+" while 42 stays "42".
                textView.setText(badgeCount > 99 ? "99+" : badgeCount + "");
            }else {
                textView.setVisibility(View.GONE);
            }
        }else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * 设置角标数量
     */
    public void setBadgeCount(int count){
        // An unchanged count skips the redraw.
        if (this.badgeCount == count) return;
        this.badgeCount = count;
        // Only the icon_mine_kefu row is redrawn; getItemPosition finds that row by its icon
        // value.
        notifyItemChanged(getItemPosition(R.mipmap.icon_mine_kefu));
    }
}
