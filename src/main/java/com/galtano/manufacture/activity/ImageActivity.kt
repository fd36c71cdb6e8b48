/*
 * Shows the single image named by the "PATH" extra in photo_view through Glide, and closes at once
 * when that extra is missing or empty.
 */
package com.galtano.manufacture.activity

import com.bumptech.glide.Glide
import com.galtano.manufacture.R
import com.galtano.manufacture.ad.AdActivity
import kotlinx.android.synthetic.main.activity_show_image.*

class ImageActivity : AdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_show_image
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val path = intent.getStringExtra("PATH")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }

        Glide.with(this@ImageActivity).load(path).into(photo_view)
    }
}
