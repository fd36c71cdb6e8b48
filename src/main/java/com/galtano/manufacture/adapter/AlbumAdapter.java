/*
 * Binds each ElectronicAlbumModel to an item_album row, loading the model's path as an image and
 * showing its name as the row title.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import com.galtano.manufacture.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtano.manufacture.entity.ElectronicAlbumModel;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<ElectronicAlbumModel, BaseViewHolder> {
    public AlbumAdapter(List<ElectronicAlbumModel> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicAlbumModel item) {
        // Glide shows icon_default until the image at the item's path loads. The result of
        // findView is cast, so the img view must be an ImageView.
        Glide.with(getContext()).load(item.getPath())
                .placeholder(R.mipmap.icon_default)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getName());
    }
}
