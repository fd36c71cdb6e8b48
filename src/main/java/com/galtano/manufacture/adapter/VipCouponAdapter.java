/*
 * Shows coupons as images by loading each CouponModel's getRetUrl into coupon_img with Glide; no
 * placeholder is set, and the list starts empty until data is supplied.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.R;
import com.galtano.manufacture.loginAndVip.model.CouponModel;

/**
 * 卡券列表
 */
public class VipCouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public VipCouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        Glide.with(getContext())
                .load(item.getRetUrl())
                .into((ImageView) helper.getView(R.id.coupon_img));
    }
}
