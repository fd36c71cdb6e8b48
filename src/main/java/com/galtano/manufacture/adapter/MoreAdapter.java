package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MoreAdapter(List<String> data) {
        super(2131427463, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Loads the item string with Glide into the row's image view.
        Glide.with(getContext()).load(item).placeholder(2131558512).into((ImageView) helper.findView(2131231228));
    }
}
