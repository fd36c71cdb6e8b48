/*
 * Shows one of several policy or agreement pages in a WebView, picked by the int "type" extra that
 * start puts on the intent. Types 0 and 3 ask the server for a page path and load it under
 * AppConfig.baseUrl; a non-200 code or an error loads a bundled asset page instead. Every other
 * type loads a bundled asset page directly. When a page finishes loading, device and app details
 * are pushed into it through JavaScript calls, but for type 0 only once the fallback asset is in
 * use. The toolbar back button and the hardware back key both step back through WebView history
 * before leaving.
 */
package com.galtano.manufacture.activity

import android.content.Context
import android.os.Build
import android.view.KeyEvent

import com.rxjava.rxlife.RxLife
import com.galtano.manufacture.R
import com.galtano.manufacture.account.AppConfig
import com.galtano.manufacture.ad.AdPreferences
import com.galtano.manufacture.base.BaseActivity
import com.galtano.manufacture.loginAndVip.model.ChannelIdConfig
import com.galtano.manufacture.loginAndVip.model.PolicyInfoModel

import io.reactivex.rxjava3.functions.Consumer

import kotlinx.android.synthetic.main.activity_policy.*

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.s
import rxhttp.wrapper.parse.d_2

class PrivacyActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, type:Int){
            // A null context makes this a no-op, so nothing is launched.
            if (context == null) return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    private var type:Int = 0
    /**
     * Only the two failure paths of loadPolicyInfo set this, and nothing resets it. It decides
     * whether type 0 pages get the injected JavaScript calls.
     */
    private var loadFailed = false

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            goBack2()
        }

        // A missing extra gives 0, which means the server-loaded privacy policy.
        type = intent.getIntExtra("type",0)

        webView.settings.defaultTextEncodingName = "UTF-8"
        // This runs for every page that finishes loading, including pages opened later inside the
        // WebView. For example, type 0 with a 200 response shows the remote page and injects
        // nothing, while type 3 injects on both the remote page and the fallback page.
        webView.setOnPageFinishedListener {
            if (type == 0) {
                if (loadFailed) {
                    injectDeviceInfo()
                }
            } else {
                injectDeviceInfo()
            }
        }
        // The key is consumed only on ACTION_DOWN of back while history exists. Returning false in
        // every other case lets the activity handle the key as usual.
        webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack() //返回上个页面
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

        // Type 1 and any value not listed here fall through to the bundled user agreement.
        when (type) {
            0-> {
                topBar.setTitle("隐私政策")
                loadPolicyInfo()
            }
            2-> {
                topBar.setTitle("购买须知")
                webView.loadUrl("file:///android_asset/vip.html")
            }
            3->{
                topBar.setTitle("第三方信息共享清单")
                loadPolicyInfo()
            }
            4->{
                topBar.setTitle("用户资料信息")
                webView.loadUrl("file:///android_asset/policy_user_info.html")
            }
            5->{
                topBar.setTitle("用户身份信息")
                webView.loadUrl("file:///android_asset/policy_user_id_card_info.html")
            }
            6->{
                topBar.setTitle("用户服务内容信息")
                webView.loadUrl("file:///android_asset/policy_user_service_info.html")
            }
            7->{
                topBar.setTitle("设备信息")
                webView.loadUrl("file:///android_asset/policy_user_device_info.html")
            }
            else->{
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

    private fun loadPolicyInfo() {
        showLoading("加载中...")
        // Type 3 reads the SDK sharing list endpoint, and type 0 reads the policy endpoint. Both
        // send the same two values.
        val param = s.r(if (`type` == 3) "api/getPrivateSdkInfo" else "api/getPolicyInfo")
                .v("umengid", "com.galtano.manufacture")
                .v("channelId", ChannelIdConfig.getValue())
        param.d(PolicyInfoParser())
                .to(RxLife.toMain(this))
                .subscribe(Consumer<PolicyInfoModel> {
                    hideLoading()
                    println("onNext: $it")
                    // With code 200 the address is built by plain concatenation: a pageUrl of
                    // "a.html" loads baseUrl + "m/a.html".
                    if (it.code == 200) {
                        webView.loadUrl(AppConfig.baseUrl + "m/" + it.obj.pageUrl)
                    } else {
                        // The flag is set before the fallback page starts loading, so the
                        // page-finished listener sees it set when that page completes.
                        loadFailed = true
                        loadFallbackPage()
                    }
                }, Consumer<Throwable> {
                    hideLoading()
                    loadFailed = true
                    println("onError: ${it.printStackTrace()}")
                    loadFallbackPage()
                })
    }

    private fun loadFallbackPage() {
        if (type == 3) {
            webView.loadUrl("file:///android_asset/policy_sdk_list.html")
        } else {
            webView.loadUrl("file:///android_asset/privacy_policy.html")
        }
    }

    /**
     * Each call runs a function that the loaded page is expected to define, and every result is
     * ignored through an empty callback. Each value is placed inside single quotes in the script
     * text.
     */
    private fun injectDeviceInfo() {
        webView.evaluateJavascript("setOSVersion('${Build.VERSION.RELEASE}')") {}
        webView.evaluateJavascript("setAppVersion('2.0.1')") {}
        webView.evaluateJavascript("setPhoneModel('${Build.MODEL}')") {}
        webView.evaluateJavascript("setPhoneBrand('${Build.BRAND}')") {}
        webView.evaluateJavascript("setSDKVersion('${Build.VERSION.SDK_INT}')") {}
        webView.evaluateJavascript("setCompany('${getString(R.string.app_company)}')") {}
        webView.evaluateJavascript("textModify('${getString(R.string.app_name)}')") {}
        webView.evaluateJavascript("setVipContent('自制头像，多类壁纸，相册制作，无广告打扰')") {}
        // The advertising opt-out notice is added only when AdPreferences.opNoticeState() returns
        // true.
        if (AdPreferences.opNoticeState()) {
            webView.evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')") {}
        }
        // The contact line is added only when the temp_channel string resource matches this one
        // channel value.
        if ("xiaomi" == getString(R.string.temp_channel)) {
            webView.evaluateJavascript("setQQ('或者添加QQ：123456789与我们取得联系。')") {}
        }
    }

    /**
     * The toolbar back button follows the same rule as the back key: WebView history first, then
     * the base activity's back handling.
     */
    override fun goBack2() {
        if (webView.canGoBack()) {
            webView.goBack() //返回上个页面
        } else {
            super.goBack2()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_policy
    }

    /**
     * Typed to PolicyInfoModel; an instance is passed into loadPolicyInfo's request chain, whose
     * subscriber receives PolicyInfoModel values.
     */
    class PolicyInfoParser : d_2<PolicyInfoModel>()
}
