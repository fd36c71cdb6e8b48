/*
 * Serves as the launch screen: it keeps the system splash up until a main-thread coroutine clears
 * a flag, then shows the privacy dialog once the activity is resumed. Accepting the dialog, or the
 * dialog not being shown at all, reports the policy grant to UMConfigure and opens
 * LauncherActivity. Declining just finishes. beforeInit must run before init, since init uses the
 * splash screen installed there.
 */
package com.galtano.manufacture.activity

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.Lifecycle

import com.galtano.manufacture.App
import com.galtano.manufacture.R
import com.galtano.manufacture.base.BaseActivity
import com.galtano.manufacture.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    private lateinit var mSplashScreen: SplashScreen
    private lateinit var mCoroutineScope: CoroutineScope
    /**
     * Starts true, which keeps the splash on screen. It is read by the keep-on-screen condition.
     */
    private val keepSplashVisible = AtomicBoolean(true)
    /**
     * Marks that the coroutine has run but the dialog is still waiting for a resume.
     */
    private var canProceed = false
    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        mSplashScreen.setKeepOnScreenCondition {
            keepSplashVisible.get()
        }
        mCoroutineScope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main
        )
        // Runs on the main thread, after the current work on that thread has finished.
        mCoroutineScope.launch {
            canProceed = true
            keepSplashVisible.compareAndSet(true, false) // 确保只调用一次
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) { canProceed = false; showPrivacyDialog() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the coroutine if the activity is destroyed before it has run.
        mCoroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Both run on the main thread: whichever of this resume and the coroutine comes last
        // shows the dialog, once.
        if (canProceed) {
            canProceed = false
            showPrivacyDialog()
        }
    }

    override fun beforeInit() {
        super.beforeInit()
        mSplashScreen = installSplashScreen()
    }


    /**
     * Neither caller passes a provider, so the remove calls below do nothing here.
     */
    private fun showPrivacyDialog(provider: SplashScreenViewProvider? = null) {
        val showPrivacy = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick(dialog: PrivacyDialog) {
                dialog.dismiss()
                provider?.let { it.remove() }
                UMConfigure.submitPolicyGrantResult(App.getContext(), true)
                startActivity<LauncherActivity>()
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onNegtiveClick() {
                provider?.let { it.remove() }
                finish()
            }
        })
        // A false return is handled the same way as accepting the dialog.
        if (!showPrivacy) {
            provider?.let { it.remove() }
            UMConfigure.submitPolicyGrantResult(App.getContext(), true)
            startActivity<LauncherActivity>()
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
