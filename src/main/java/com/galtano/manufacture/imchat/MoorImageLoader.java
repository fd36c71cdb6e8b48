/*
 * Implements the chat SDK's image loader with Glide, using the SDK's application context.
 * loadImage either fetches the file for the listener or displays the image: GIFs go straight into
 * the view, and bitmaps go through ImageLoadTarget. Placeholder, error image, rounded corners and
 * size come from the arguments. loadVideoImage shows one frame of a video as a thumbnail.
 */
package com.galtano.manufacture.imchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.m7.imkfsdk.R;
import com.moor.imkf.lib.utils.MoorDensityUtil;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.listener.IMoorImageLoaderListener;
import com.moor.imkf.utils.YKFUtils;

import java.io.File;
import java.util.concurrent.Future;

/**
 * 网络图片加载 工具
 */
public class MoorImageLoader implements IMoorImageLoader {

    /**
     * Taken from the SDK once; when it is null, both load methods return without doing anything.
     */
    private final Context appContext;

    public MoorImageLoader() {
        appContext = YKFUtils.getInstance().getApplication();
    }

    @Override
    public void clear(ImageView view) {
        Glide.with(appContext).clear(view);
    }

    /**
     * RequestOptions setters change the instance they are called on and return it, so the
     * unassigned calls below still take effect; the lint check for ignored results is silenced.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadImage(boolean showGif, boolean isDownFile, String uri, ImageView imageView,
                          int defLoadSrc, int defFailSrc,
                          float radius, Drawable defLoadDrable, Drawable defFailDrable,
                          IMoorImageLoaderListener listener) {
        if (appContext == null) return;
        // Download mode: future.get() blocks, so it runs on a new thread. The listener is called
        // on that thread, with onLoadFailed when the download fails.
        if (isDownFile) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Future<File> future = Glide.with(appContext)
                            .asFile()
                            .load(uri)
                            .error(R.drawable.ykfsdk_image_download_fail_icon)
                            .submit();
                    try {
                        File file = future.get();
                        if (listener != null) {
                            listener.onResourceReady(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onLoadFailed(null);
                        }
                    }
                }
            }).start();
            return;
        }

        RequestOptions options = new RequestOptions();
        options = options.dontAnimate().fitCenter();
        // The defaults are the SDK's thumbnail background as placeholder and its download-fail
        // icon as error image, used whenever the caller passes no drawable.
        if (defLoadDrable != null) {
            options.placeholder(defLoadDrable);
        } else {
            options.placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg);
        }
        if (defFailDrable != null) {
            options.error(defFailDrable);
        } else {
            options.error(R.drawable.ykfsdk_image_download_fail_icon);
        }
        // radius is in dp: for example, 4 is converted to pixels before RoundedCorners clips the
        // bitmap; zero or less keeps square corners.
        if (radius > 0) {
            options.apply(
                    RequestOptions.bitmapTransform(
                            new RoundedCorners(MoorDensityUtil.dp2px(radius))
                    )
            );
        }

        if (showGif) {
            // GIFs cache the decoded resource on disk and go straight into the view, so the
            // listener is not called in this branch.
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(appContext)
                    .asGif()
                    .load(uri)
                    .apply(options)
                    .into(imageView);
        } else {
            options.dontAnimate();
            // Both values must be non-zero; Glide's override reads defLoadSrc as the target width
            // and defFailSrc as the height.
            if (defLoadSrc != 0 && defFailSrc != 0) {
                options.override(defLoadSrc, defFailSrc);
            }
            Glide.with(appContext)
                    .asBitmap()
                    .load(uri)
                    .apply(options)
                    .into(new ImageLoadTarget(MoorImageLoader.this, imageView, listener));
        }
    }

    @Override
    public void loadVideoImage(String videoUrl, ImageView imageView,
                               int defLoadSrc, int defFailSrc,
                               int frameTime, float radius,
                               IMoorImageLoaderListener listener) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg)
                .error(R.drawable.ykfsdk_image_download_fail_icon)
                .fitCenter();

        if (appContext == null) return;
        // Glide's frame takes the time in microseconds and decodes a video frame at or near it as
        // the thumbnail.
        Glide.with(appContext)
                .load(videoUrl)
                .frame(frameTime)
                .apply(options)
                .into(imageView);
    }
}
