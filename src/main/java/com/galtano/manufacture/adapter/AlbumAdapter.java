package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import butterknife.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.entity.ElectronicAlbumModel;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<ElectronicAlbumModel, BaseViewHolder> {
    public AlbumAdapter(List<ElectronicAlbumModel> data) {
        super(2131427453, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicAlbumModel item) {
        // Binds each album row: the image at the model's path is loaded into the row's image view,
        // and the model's name goes into the title text.
        Glide.with(getContext()).load(item.getPath())
                .placeholder(2131558512)
                .into((ImageView) helper.findView(2131231228));
        helper.setText(R.id.title, item.getName());
    }
}
