package com.galtano.manufacture.activity

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

import com.galtano.manufacture.App
import com.galtano.manufacture.R
import com.galtano.manufacture.base.BaseActivity
import com.galtano.manufacture.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.q1
import kotlinx.coroutines.u0

import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    private lateinit var mSplashScreen: SplashScreen
    private lateinit var mCoroutineScope: CoroutineScope
    private val keepSplashVisible = AtomicBoolean(true)
    private var canProceed = false
    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        // The splash stays on screen while keepSplashVisible is true.
        mSplashScreen.setKeepVisibleCondition {
            keepSplashVisible.get()
        }
        mCoroutineScope = CoroutineScope(
            q1.b(null, 1, null) + u0.c()
        )
        mCoroutineScope.launch(u0.b()) {
            canProceed = true
            keepSplashVisible.compareAndSet(true, false) // 确保只调用一次
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the launched coroutine from outliving the activity.
        mCoroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The dialog is shown only once canProceed is set. A resume that comes before the
        // coroutine has run shows nothing.
        if (canProceed) {
            showPrivacyDialog()
        }
    }

    override fun beforeInit() {
        super.beforeInit()
        // This runs in beforeInit so that mSplashScreen is set before init reads it.
        mSplashScreen = installSplashScreen()
    }


    /**
     * Every call here passes no provider, so each provider?.remove() is skipped.
     */
    private fun showPrivacyDialog(provider: SplashScreenViewProvider? = null) {
        val showPrivacy = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick(dialog: PrivacyDialog) {
                dialog.dismiss()
                provider?.let { it.remove() }
                UMConfigure.submitPolicyGrantResult(App.getContext(), true)
                startActivity<LauncherActivity>()
                finish()
                // Passing 0, 0 turns off the transition animation for the switch.
                overridePendingTransition(0, 0)
            }

            override fun onNegtiveClick() {
                provider?.let { it.remove() }
                finish()
            }
        })
        // When showPrivacy returns false, the same path as acceptance runs, and the grant is
        // submitted as true.
        if (!showPrivacy) {
            provider?.let { it.remove() }
            UMConfigure.submitPolicyGrantResult(App.getContext(), true)
            startActivity<LauncherActivity>()
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
