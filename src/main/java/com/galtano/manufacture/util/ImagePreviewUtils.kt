/*
 * Opens the image picked from a url list in ImageActivity and reports the outcome through a
 * callback; preview and previewImages only delegate to showPreview.
 */
package com.galtano.manufacture.util

import android.content.Context
import android.content.Intent
import com.galtano.manufacture.activity.ImageActivity

object ImagePreviewUtils {

    /** Opens [ImageActivity] on urls[index]; the callback gets 1 when shown, 2 when there is nothing to show. */
    @JvmStatic
    fun showPreview(context: Context, index: Int, urls: List<String>?, callback: (Int) -> Unit) =
        previewImage(context, urls?.getOrNull(index), false, callback)

    @JvmStatic
    fun preview(context: Context, index: Int, urls: List<String>?, callback: (Int) -> Unit) =
        showPreview(context, index, urls, callback)

    @JvmStatic
    fun previewImages(context: Context, index: Int, urls: List<String>?, callback: (Int) -> Unit) =
        showPreview(context, index, urls, callback)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun previewImage(context: Context, url: String?, showDownload: Boolean, callback: (Int) -> Unit) {
        // A null list, an out-of-range index (getOrNull) or an empty url all end here with 2, and
        // no activity is started. showDownload is ignored.
        if (url.isNullOrEmpty()) return callback(2)
        // No new-task flag is set, so callers pass an Activity context; the url travels in the
        // PATH extra.
        context.startActivity(Intent(context, ImageActivity::class.java).putExtra("PATH", url))
        callback(1)
    }
}
