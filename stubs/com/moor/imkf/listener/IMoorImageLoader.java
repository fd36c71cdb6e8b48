// Stand-in for the 7moor customer-service SDK (not served by Maven Central): a plain chat-service stand-in; only the members the app calls.
package com.moor.imkf.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IMoorImageLoader {
    void loadImage(boolean showGif, boolean isDownFile, String uri, ImageView imageView, int width, int height,
                   float radius, Drawable placeholder, Drawable error, IMoorImageLoaderListener listener);

    void loadVideoImage(String uri, ImageView imageView, int width, int height, int frameTime, float radius,
                        IMoorImageLoaderListener listener);

    void clear(ImageView imageView);
}
