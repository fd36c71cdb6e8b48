/*
 * Tests the account and policy screens: the mine tab, PrivacyActivity's pages, AboutUsActivity,
 * the user-info collection screen, login and feedback. Most requests go to the server returned by
 * TestSupport.server. A test that needs a failing or refusing reply calls own(), which starts a
 * second ReplacementServer and points AppConfig.baseUrl at it; tearDown stops it and restores the
 * first URL. Any logged-in user is logged out before and after each test, because UserManager
 * keeps its state between tests. Static helpers walk view trees for a back button and text, read
 * the latest dialog and check each started activity.
 */
package com.galtano.manufacture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.UserManager;
import com.galtano.manufacture.activity.AboutUsActivity;
import com.galtano.manufacture.activity.MainActivity;
import com.galtano.manufacture.activity.PrivacyActivity;
import com.galtano.manufacture.activity.UserInfoCollectActivity;
import com.galtano.manufacture.ad.AdPreferences;
import com.galtano.manufacture.loginAndVip.ui.FeedbackActivity;
import com.galtano.manufacture.loginAndVip.ui.LoginIndexActivity;
import com.galtano.manufacture.loginAndVip.ui.MineFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import appserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MineAndPolicyTest {
    /**
     * server is the shared one. own stays null unless the test called own().
     */
    private ReplacementServer server, own;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        if (UserManager.getInstance().isLogin()) UserManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        // The test's own server is stopped first, then baseUrl is pointed back at the shared
        // server so later tests don't call a stopped one.
        if (own != null) own.stop();
        AppConfig.baseUrl = server.url();
        if (UserManager.getInstance().isLogin()) UserManager.getInstance().logout();
    }

    /**
     * Each test here calls this at most once. tearDown stops only the server held in own.
     */
    private ReplacementServer own() throws Exception {
        own = ReplacementServer.start();
        AppConfig.baseUrl = own.url();
        return own;
    }

    /**
     * Depth-first search that returns the first ImageButton it meets. The tests use it as the top
     * bar's back button.
     */
    static View back(View v) {
        if (v instanceof ImageButton) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View b = back(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the text of every TextView in tree order, each followed by "|", so a dialog with a
     * message "A" and a button "OK" gives "A|OK|". EditText and Button are TextViews too, so their
     * text is included.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /**
     * Reads all text in the most recent dialog. If no dialog was ever shown, this throws a
     * NullPointerException.
     */
    static String tip() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topBar)).getTitleView().getText().toString();
    }

    static Intent next(Activity a, Class<?> type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Starts the activity with the given value under the "type" extra.
     */
    private static <T extends Activity> T start(Class<T> type, int extra) {
        return Robolectric.buildActivity(type, new Intent().putExtra("type", extra)).setup().get();
    }

    @Test
    public void mineTabSwitchAndRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MineFragment mine = null;
        // If no MineFragment is attached, mine stays null and requireView below throws.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        View root = mine.requireView();
        assertEquals("我的", ((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTitleView().getText().toString());
        View notice = root.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The stored setting is read before the click so the test passes whichever way it starts.
        // The click must flip it, and the toast and icon must match the new state.
        boolean before = AdPreferences.opNoticeState();
        notice.performClick();
        idle();
        assertEquals(!before, AdPreferences.opNoticeState());
        assertEquals(before ? "个性化推荐已关闭" : "个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(before ? R.mipmap.icon_set_notice_close : R.mipmap.icon_set_notice_open,
                shadowOf(((android.widget.ImageView) notice).getDrawable()).getCreatedFromResId());
        // Each pair is a row id and the "type" it passes to PrivacyActivity: layoutPrivacy gives 0
        // and policy gives 1.
        int[][] rows = {{R.id.layoutPrivacy, 0}, {R.id.policy, 1}};
        for (int[] row : rows) {
            root.findViewById(row[0]).performClick();
            idle();
            assertEquals(row[1], next(main, PrivacyActivity.class).getIntExtra("type", -1));
        }
        root.findViewById(R.id.feedback).performClick();
        idle();
        next(main, FeedbackActivity.class);
    }

    @Test
    public void policyPageFromServerElseFromAssets() throws Exception {
        PrivacyActivity page = start(PrivacyActivity.class, 0);
        WebView web = page.findViewById(R.id.webView);
        // The page URL comes from a server reply, so the test waits until the WebView has loaded
        // something.
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(AppConfig.baseUrl + "m/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("隐私政策", title(page));
        // The policy request carries the package id and channel "11".
        Map<String, String> form = server.lastForm("api/getPolicyInfo");
        assertEquals("com.galtano.manufacture", form.get("umengid"));
        assertEquals("11", form.get("channelId"));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // No script is run when this server page finishes loading.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        // A 500 from the SDK list endpoint makes type 3 fall back to its asset page. When that
        // page finishes, a setQQ script call fills in the contact line.
        own().handle("api/getPrivateSdkInfo", ex -> ReplacementServer.send(ex, 500, "text/plain", "down"));
        page = start(PrivacyActivity.class, 3);
        WebView sdk = page.findViewById(R.id.webView);
        TestSupport.await(() -> shadowOf(sdk).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/policy_sdk_list.html", shadowOf(sdk).getLastLoadedUrl());
        assertEquals("第三方信息共享清单", title(page));
        shadowOf(sdk).getWebViewClient().onPageFinished(sdk, shadowOf(sdk).getLastLoadedUrl());
        assertEquals("setQQ('或者添加QQ：123456789与我们取得联系。')", shadowOf(sdk).getLastEvaluatedJavascript());

        // A reply with status 200 but code 500 in its JSON also counts as a failure, and type 0
        // falls back to the asset privacy page.
        own.handle("api/getPolicyInfo", ex -> ReplacementServer.send(ex, 200, ReplacementServer.JSON, "{\"code\":500}"));
        page = start(PrivacyActivity.class, 0);
        WebView fallback = page.findViewById(R.id.webView);
        TestSupport.await(() -> shadowOf(fallback).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(fallback).getLastLoadedUrl());
    }

    @Test
    public void assetPagesTitlesAndBack() {
        // Each entry holds a type, the expected title and the asset file name. These pages load
        // from assets without waiting for a server, and each runs a script when it finishes
        // loading.
        String[][] pages = {{"2", "购买须知", "vip"}, {"4", "用户资料信息", "policy_user_info"},
                {"5", "用户身份信息", "policy_user_id_card_info"}, {"6", "用户服务内容信息", "policy_user_service_info"},
                {"7", "设备信息", "policy_user_device_info"}, {"1", "用户协议", "user_agreement"}};
        for (String[] p : pages) {
            PrivacyActivity page = start(PrivacyActivity.class, Integer.parseInt(p[0]));
            WebView web = page.findViewById(R.id.webView);
            String url = "file:///android_asset/" + p[2] + ".html";
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertEquals(p[1], title(page));
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertNotNull(shadowOf(web).getLastEvaluatedJavascript());
        }
        PrivacyActivity page = start(PrivacyActivity.class, 4);
        WebView web = page.findViewById(R.id.webView);
        // With two pages in history, the first back press goes back in the WebView and leaves the
        // activity open. The second press finishes it.
        shadowOf(web).pushEntryToHistory("file:///android_asset/policy_user_info.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/user_agreement.html");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutUsRowsFollowTheSetting() {
        // The static customerService flag is tried both ways and set back to true at the end,
        // since it outlives the test.
        for (boolean on : new boolean[]{true, false}) {
            AppConfig.customerService = on;
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            assertEquals("V2.0.1", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
            TextView qq = about.findViewById(R.id.tv_customer_service);
            // The customer service line and its description show only when the flag is on. When
            // shown, the line includes AppConfig.customerServiceQq.
            assertEquals(on ? View.VISIBLE : View.GONE, qq.getVisibility());
            assertEquals(on ? View.VISIBLE : View.GONE, about.findViewById(R.id.tv_service_des).getVisibility());
            if (on) assertTrue(qq.getText().toString().contains(AppConfig.customerServiceQq));
            // The top bar's first ImageButton is its back button, and clicking it finishes the
            // screen.
            back(about.findViewById(R.id.topBar)).performClick();
            assertTrue(about.isFinishing());
        }
        AppConfig.customerService = true;
    }

    @Test
    public void userInfoCollectNeedsLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no user logged in, the launcher sends the user to LoginIndexActivity instead.
        UserInfoCollectActivity.Launcher.start(host);
        next(host, LoginIndexActivity.class);
        UserManager.getInstance().login(new com.google.gson.Gson().fromJson("{\"id\":\"7\",\"username\":\"amy\"}",
                com.galtano.manufacture.loginAndVip.model.User.class));
        UserInfoCollectActivity.Launcher.start(host);
        // The intent the launcher started is used to build the real activity.
        UserInfoCollectActivity info = Robolectric.buildActivity(UserInfoCollectActivity.class,
                next(host, UserInfoCollectActivity.class)).setup().get();
        int[] rows = {R.id.tvUserInfo, R.id.tvUserIdCardInfo, R.id.tvUserServiceInfo, R.id.tvUserDevice};
        for (int i = 0; i < 4; i++) {
            info.findViewById(rows[i]).performClick();
            // The four rows open PrivacyActivity types 4 to 7 in order. For example, rows[2],
            // tvUserServiceInfo, gives type 6, the user service information page.
            assertEquals(4 + i, next(info, PrivacyActivity.class).getIntExtra("type", -1));
        }
    }

    @Test
    public void loginStoresTheUserOrShowsTheRefusal() throws Exception {
        LoginIndexActivity login = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        // The last recorded form is kept as a baseline. assertNotSame compares identity, so it
        // proves a new login request was recorded.
        Map<String, String> before = server.lastForm("api/doLoginOnNew");
        login.findViewById(R.id.btn_login).performClick();
        // With empty fields a tip dialog appears and no request is needed.
        assertTrue(tip().contains("请输入账号和密码"));
        ((EditText) login.findViewById(R.id.et_username)).setText("amy");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(login::isFinishing);
        // The login form sends the username, password "pwd", loginType "1", the app name and the
        // package id.
        Map<String, String> form = server.lastForm("api/doLoginOnNew");
        assertNotSame(before, form);
        assertEquals("amy", form.get("username"));
        assertEquals("secret", form.get("pwd"));
        assertEquals("1", form.get("loginType"));
        assertEquals(login.getString(R.string.app_name), form.get("appname"));
        assertEquals("com.galtano.manufacture", form.get("packageName"));
        assertEquals("amy", UserManager.getInstance().getUser().getUsername());
        // The stored user record in the "userShared" preferences includes the password.
        assertTrue(login.getSharedPreferences("userShared", 0).getString("user", "").contains("\"secret\""));

        UserManager.getInstance().logout();
        // A JSON code of 401 counts as a refusal. A failure dialog appears, the activity stays
        // open and no user is logged in.
        own().handle("api/doLoginOnNew", ex -> ReplacementServer.send(ex, 200, ReplacementServer.JSON, "{\"code\":401}"));
        LoginIndexActivity refused = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        ((EditText) refused.findViewById(R.id.et_username)).setText("amy");
        ((EditText) refused.findViewById(R.id.et_password)).setText("wrong");
        refused.findViewById(R.id.btn_login).performClick();
        TestSupport.await(() -> tip().contains("登录失败"));
        assertFalse(refused.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void feedbackIsSentOrRefusedWhenEmpty() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText box = feedback.findViewById(R.id.et_feedback);
        // The last recorded form is kept so the test can show that sending empty feedback makes no
        // request.
        Map<String, String> before = server.lastForm("api/feedback");
        feedback.findViewById(R.id.btn_send).performClick();
        assertTrue(tip().contains("请输入反馈内容"));
        // The short wait gives a wrongly sent request time to reach the server before assertSame
        // checks that the recorded form is still the same object.
        Thread.sleep(300);
        assertSame(before, server.lastForm("api/feedback"));
        box.setText("很好用");
        feedback.findViewById(R.id.btn_send).performClick();
        TestSupport.await(() -> tip().contains("反馈成功"));
        // The content goes out under "content", and after success the input box is cleared.
        assertEquals("很好用", server.lastForm("api/feedback").get("content"));
        assertEquals("", box.getText().toString());
    }
}
