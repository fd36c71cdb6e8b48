/*
 * Shows the bitmap held in ThisUtils.currentPhoto and offers to retake, save or share it. The
 * activity closes at once if no photo is present. Retaking recycles and clears the shared bitmap,
 * then closes. Saving and sharing each request storage permission before writing a JPEG. A local
 * flag records a share, so a later save only confirms and closes without writing again.
 */
package com.aldarex.wialdf.fthree.activity

import android.widget.Toast
import com.aldarex.wialdf.fthree.R
import com.aldarex.wialdf.fthree.base.BaseActivity
import com.aldarex.wialdf.fthree.util.FileUtils
import com.aldarex.wialdf.fthree.util.ImageUtils
import com.aldarex.wialdf.fthree.util.ThisUtils
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils
import kotlinx.android.synthetic.main.activity_photo.*

/**
 * 拍摄图片
 *
 */
class PhotoActivity : BaseActivity() {


    override fun getContentViewId(): Int {
        return R.layout.activity_photo
    }

    override fun init() {
        // Without a photo, nothing can be shown, saved or shared.
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this,"拍摄失败！",Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        iv_photo.setImageBitmap(ThisUtils.currentPhoto)
        qtv_rephotograph.setOnClickListener {
            try {
                // The view lets go of the bitmap before it is recycled.
                iv_photo.setImageBitmap(null)
                // Recycling and nulling the shared reference let the bitmap's memory be reclaimed;
                // an exception is only printed, and the activity still closes.
                ThisUtils.currentPhoto!!.recycle()
                ThisUtils.currentPhoto = null
            }catch (e:Exception){
                e.printStackTrace()
            }
            finish()
        }

        // This local is captured by both click handlers. Only a share sets it, so a save after a
        // share does not write the photo a second time.
        var isSave = false
        qtv_save.setOnClickListener {
            if (!isSave){
                MyPermissionsUtils.requestPermissionsTurn(this, "需要存储权限，用于保存图片",
                        object : MyPermissionsUtils.HavePermissionListener {
                            override fun noPermission() {
                                super.noPermission()
                            }
                            override fun havePermission() {
                                // Writes the shared bitmap as a JPEG, then confirms and closes.
                                ImageUtils.saveBitmapJPG(mContext, ThisUtils.currentPhoto)
                                Toast.makeText(this@PhotoActivity,"保存成功~",Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }, "android.permission.MANAGE_EXTERNAL_STORAGE")
            } else {
                Toast.makeText(this,"保存成功~",Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        qtv_share.setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(this, "需要存储权限，用于保存图片并分享",
                    object : MyPermissionsUtils.HavePermissionListener {
                        override fun noPermission() {
                            super.noPermission()
                        }
                        override fun havePermission() {
                            // The flag is set before the write, so the save button treats the
                            // photo as saved from this point on.
                            isSave = true
                            val path = ImageUtils.saveBitmapJPG(mContext, ThisUtils.currentPhoto)
                            FileUtils.shareFile(mContext,path)
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }
    }


}
