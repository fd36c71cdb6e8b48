/*
 * Shows the bitmap held in EditorResources and offers retake, save and share; with no bitmap it
 * shows a failure toast and closes. Retake recycles and clears the shared bitmap, while save and
 * share write it through BitmapUtils after a storage permission request. The local isSave flag,
 * captured by the listeners, records that a share has already saved the image, so a later save
 * just confirms and closes without writing a second copy.
 */
package com.galtano.manufacture.activity

import android.widget.ImageView
import android.widget.Toast
import com.doris.media.picker.utils.permission.MyPermissionsUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.galtano.manufacture.R
import com.galtano.manufacture.base.BaseActivity
import com.galtano.manufacture.util.BitmapUtils
import com.galtano.manufacture.util.EditorResources
import com.galtano.manufacture.util.ShareUtils

class PhotoActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_photo

    override fun init() {
        var isSave = false
        if (EditorResources.bitmap == null) {
            Toast.makeText(this@PhotoActivity, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            findViewById<ImageView>(R.id.iv_photo).setImageBitmap(EditorResources.bitmap)
            findViewById<QMUIAlphaTextView>(R.id.qtv_rephotograph).setOnClickListener {
                // The view is cleared before the bitmap is recycled so it never draws a recycled
                // bitmap. Any exception is printed, and the screen closes in every case.
                try {
                    findViewById<ImageView>(R.id.iv_photo).setImageBitmap(null)
                    EditorResources.bitmap!!.recycle()
                    EditorResources.bitmap = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_save).setOnClickListener {
                if (!isSave) {
                    // Saving runs only in the havePermission callback; if it is never called,
                    // nothing is saved and the screen stays open.
                    MyPermissionsUtils.requestPermissionsTurn(this, "需要存储权限，用于保存图片", object : MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            BitmapUtils.saveBitmap(mContext, EditorResources.bitmap)
                            Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE")
                } else {
                    // Reached after a share has already saved the image.
                    Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_share).setOnClickListener {
                MyPermissionsUtils.requestPermissionsTurn(this, "需要存储权限，用于保存图片并分享", object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        // The flag is set before saving, so a later save press skips writing even
                        // if this save fails.
                        isSave = true
                        val savedPath = BitmapUtils.saveBitmap(mContext, EditorResources.bitmap)
                        ShareUtils.shareImage(mContext, savedPath)
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE")
            }
        }
    }
}
