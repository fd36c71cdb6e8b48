/*
 * Shows the media path of each MediaModel as an image in its row, loaded with Glide.
 */
package com.galtano.manufacture.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;
import com.galtano.manufacture.R;

    public class RcfViewAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

        protected RcfViewAdapter() {
            super(0);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {

            // Loads from the item's media path with no placeholder; the img view is cast to
            // ImageView.
            Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.findView(R.id.img));

        }

    }
