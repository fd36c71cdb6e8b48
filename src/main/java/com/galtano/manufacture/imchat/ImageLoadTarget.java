/*
 * Receives Glide bitmap loads for MoorImageLoader: the bitmap is posted to the ImageView through
 * BitmapSetTask, and start, failure and completion are forwarded to the SDK listener when one is
 * given.
 */
package com.galtano.manufacture.imchat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.moor.imkf.listener.IMoorImageLoaderListener;

/**
 * 图片加载 自定义Target
 */
class ImageLoadTarget extends CustomTarget<Bitmap> {

    final ImageView view;
    final IMoorImageLoaderListener listener;

    ImageLoadTarget(MoorImageLoader imageLoader, ImageView imageView, IMoorImageLoaderListener listener) {
        // The no-argument CustomTarget constructor asks Glide for the image at its original size.
        super();
        this.view = imageView;
        this.listener = listener;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (listener != null) {
            listener.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (listener != null) {
            listener.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (view != null) {
            // Posting queues the set on the view's message queue, so the listener can hear of
            // completion before the image is actually shown.
            view.post(new BitmapSetTask(ImageLoadTarget.this, resource));
        }
        if (listener != null) {
            listener.onLoadComplete(resource);
        }
    }

}
