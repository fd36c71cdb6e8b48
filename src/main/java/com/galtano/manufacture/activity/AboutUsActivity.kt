/*
 * Sets up the about screen: a back button that closes it, a fixed version label, and the customer
 * service QQ number and hours, shown only when AppConfig turns them on.
 */
package com.galtano.manufacture.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import com.galtano.manufacture.R
import com.galtano.manufacture.account.AppConfig
import com.galtano.manufacture.base.BaseActivity
import com.galtano.manufacture.util.click.ClickThrottle
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        val backButton = topBar.addLeftBackImageButton()
        //200毫秒内的重复点击不处理
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes only if more than 200 ms have gone by since the last click recorded
            // for this button. For example, taps at 1000 and 1150 ms differ by 150, so the second
            // tap is ignored. Checkable views skip this check.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 200L
                || backButton is Checkable
            ) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        tv_app_version.text = "V2.0.1"

        // Any value other than true, null included, hides both lines.
        if (AppConfig.customerService == true) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE
            tv_customer_service.text = "客服QQ: ${AppConfig.customerServiceQq}"
            tv_service_des.text =
                "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }
    }


}
