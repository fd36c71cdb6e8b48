/*
 * Renders VIP goods as price cards and marks one as chosen, starting with the first. Each card
 * shows a name and price, an optional discount label and an optional struck-through original
 * price. The views of the chosen card get the selected state.
 */
package com.galtano.manufacture.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.loginAndVip.model.VipGoodsModel;

/**
 * VIP - 商品配置列表
 */
public class VipPriceConfigAdapter extends BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder> {

    public VipPriceConfigAdapter() {
        super(R.layout.item_vip_conf);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGoodsModel item) {
        // The discount label is shown only when getPaperWork is non-empty; an empty or null value
        // hides it.
        boolean isShow = !TextUtils.isEmpty(item.getPaperWork());
        holder.setVisible(R.id.vip_discount_txt, isShow);
        holder.setText(R.id.vip_discount_txt, item.getPaperWork());
        holder.setText(R.id.vip_name_txt, item.getAccName());
        holder.setText(R.id.vip_price_txt, item.getProductPrice());

        // For example, an original price of 30 shows as ¥30 with a line through it; without one
        // the text is cleared, so a recycled card shows no old price.
        if (!TextUtils.isEmpty(item.getProductOriginalPrice())) {
            holder.setText(R.id.vip_od_price_txt, "¥" + item.getProductOriginalPrice());
            TextView txtView = holder.getView(R.id.vip_od_price_txt);
            txtView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.setText(R.id.vip_od_price_txt, "");
        }
        boolean isSelected = checkedPosition == getItemPosition(item);
        holder.getView(R.id.vip_end_cons).setSelected(isSelected);
        holder.getView(R.id.vip_name_txt).setSelected(isSelected);
        holder.getView(R.id.vip_unit_txt).setSelected(isSelected);
        holder.getView(R.id.vip_price_txt).setSelected(isSelected);
    }
}
