/*
 * Handles the picture editor's save click: it saves at once when storage access is already
 * granted, and otherwise asks for write permission and saves only if that is granted.
 */
package com.aldarex.wialdf.fthree.activity

import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils

class SaveClickListener(private val activity: PictureEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Either permission is enough, so the request runs only when both all-files access and
        // write access are missing.
        if (!XXPermissions.isGranted(activity.mContext, Permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(activity.mContext, Permission.WRITE_EXTERNAL_STORAGE)) {
            MyPermissionsUtils.requestPermissionsTurn(activity.mActivity,"需要存储权限， 用于保存图片", object : MyPermissionsUtils.HavePermissionListener{
                override fun havePermission() {
                    activity.save()
                }
                override fun noPermission() {

                }
            }, Permission.WRITE_EXTERNAL_STORAGE)

        }else{
            activity.save()
        }
    }
}
