/*
 * Banner adapter for a list of image strings. onCreateHolder builds each page's full-size
 * ImageView in code, with no layout file. onBindView then loads the page's string into that view
 * with Glide, cropped to the center with rounded corners.
 */
package com.galtano.manufacture.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galtano.manufacture.R;
import com.youth.banner.adapter.BannerAdapter;

public class CardBannerAdapter extends BannerAdapter<String, CardBannerAdapter.ImageViewHolder> {

    protected CardBannerAdapter() {
        super(null);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes each image fill the whole banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, String data, int position, int size) {
        // CenterCrop runs before RoundedCorners(20), so the corners are rounded on the already
        // cropped bitmap; icon_default shows until loading ends.
        Glide.with(holder.itemView).load(data).placeholder(R.mipmap.icon_default)
                .apply(new RequestOptions()
                                .transform(new CenterCrop(),
                                        new RoundedCorners(
                                                20)))
                .into(holder.imageView);
    }

    /**
     * Inner holder that keeps the page's ImageView, so binding reaches it without a view lookup.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
