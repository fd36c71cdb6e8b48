/*
 * Shows four text entries, each opening PrivacyActivity with its own code (4 to 7), and a back
 * button that closes the screen. Every click handler uses the same 200 ms throttle through
 * ClickThrottle, which keeps a last-click time for each view. Callers enter through
 * Launcher.start. If the user is not logged in, it opens LoginIndexActivity instead of this
 * screen.
 */
package com.galtano.manufacture.activity

import android.content.Context
import android.widget.Checkable
import com.galtano.manufacture.R
import com.galtano.manufacture.account.UserManager
import com.galtano.manufacture.base.BaseActivity
import com.galtano.manufacture.loginAndVip.ui.LoginIndexActivity
import com.galtano.manufacture.util.click.ClickThrottle
import kotlinx.android.synthetic.main.activity_user_info_collect.*
import org.jetbrains.anko.startActivity

class UserInfoCollectActivity : BaseActivity() {


    override fun getLayoutId(): Int = R.layout.activity_user_info_collect

    override fun init() {
        topBar.setTitle("个人信息收集清单")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            //防止200毫秒内重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes when more than 200 ms have passed since the last accepted click on
            // this view, or at any time when the view is Checkable. Rejected clicks do not update
            // the stored time. Taps at 1000, 1150 and 1250 ms give: 1000 accepted, 1150 dropped
            // (150 ms apart), 1250 accepted (250 ms after 1000).
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                // The time is stored before finishing, so a quick second tap while the screen
                // closes is dropped.
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }


        setListener()
    }

    /**
     * The four entries differ only in the view and the code passed to PrivacyActivity.start. Each
     * view keeps its own throttle time, so quick taps on two different entries both pass.
     */
    private fun setListener() {
        val userInfo = tvUserInfo
        userInfo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(userInfo) > 200L || userInfo is Checkable) {
                ClickThrottle.setLastClickTime(userInfo, currentTimeMillis)
                PrivacyActivity.start(this, 4)
            }
        }

        val userIdCardInfo = tvUserIdCardInfo
        userIdCardInfo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(userIdCardInfo) > 200L || userIdCardInfo is Checkable) {
                ClickThrottle.setLastClickTime(userIdCardInfo, currentTimeMillis)
                PrivacyActivity.start(this, 5)
            }
        }

        val userServiceInfo = tvUserServiceInfo
        userServiceInfo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(userServiceInfo) > 200L || userServiceInfo is Checkable) {
                ClickThrottle.setLastClickTime(userServiceInfo, currentTimeMillis)
                PrivacyActivity.start(this, 6)
            }
        }

        val userDevice = tvUserDevice
        userDevice.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(userDevice) > 200L || userDevice is Checkable) {
                ClickThrottle.setLastClickTime(userDevice, currentTimeMillis)
                PrivacyActivity.start(this, 7)
            }
        }
    }


    companion object Launcher {
        fun start(context: Context) {

            // Login is checked only at launch. A logged-out caller gets LoginIndexActivity opened
            // with false, and this screen is not started.
            if (UserManager.getInstance().isLogin) {
                context.startActivity<UserInfoCollectActivity>()
            } else {
                LoginIndexActivity.start(context, false)
            }
        }
    }
}
