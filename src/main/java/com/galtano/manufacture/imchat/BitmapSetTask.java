/*
 * Sets a loaded bitmap on the target's ImageView; ImageLoadTarget posts this task to that view, so
 * it runs on the UI thread.
 */
package com.galtano.manufacture.imchat;

import android.graphics.Bitmap;

/**
 * 图片加载完成后 设置图片 的 Task
 */
class BitmapSetTask implements Runnable {

    final ImageLoadTarget target;
    final Bitmap bitmap;

    BitmapSetTask(ImageLoadTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        target.view.setImageBitmap(bitmap);
    }
}
