/*
 * Robolectric tests for restoring and logging out a saved user, VIP expiry and a retried VIP
 * opening, WeChat auth answers, the chat's login requirement, and the post-save ad hook. Every
 * EventBus event is collected into events. Requests go to the default TestSupport server unless
 * own() points AppConfig.baseUrl at one with canned replies. setUp and tearDown leave the static
 * UserManager logged out and the base URL restored.
 */
package com.galtano.manufacture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.UserManager;
import com.galtano.manufacture.account.WeChatLogin;
import com.galtano.manufacture.activity.picture.edit.PictureEditActivity;
import com.galtano.manufacture.activity.picture.edit.StickersActivity;
import com.galtano.manufacture.ad.AdActivity;
import com.galtano.manufacture.ad.AdConfig;
import com.galtano.manufacture.ad.AdPreferences;
import com.galtano.manufacture.entity.event.EventBusBean;
import com.galtano.manufacture.fragment.Tab3Frament;
import com.galtano.manufacture.imchat.KefuManager;
import com.galtano.manufacture.loginAndVip.model.UserEvent;
import com.galtano.manufacture.loginAndVip.model.UserRefreshEvent;
import com.galtano.manufacture.util.AppInitializer;
import com.galtano.manufacture.util.EditorResources;
import com.galtano.manufacture.wxapi.WXEntryActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import appserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Copy-on-write lets events arrive from other threads while posted iterates over a snapshot.
     */
    public final List<Object> events = new CopyOnWriteArrayList<>();
    private final UserManager users = UserManager.getInstance();
    private ReplacementServer server, own;

    /**
     * Subscribing to Object catches every event type, because EventBus delivers events to
     * subscribers of their supertypes by default.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Logging out before registering starts each test logged out and keeps that logout's
        // events out of the list.
        if (users.isLogin()) users.logout();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering first keeps late events away from a finished test; baseUrl is reset
        // because own() may have redirected it.
        EventBus.getDefault().unregister(this);
        if (own != null) own.stop();
        AppConfig.baseUrl = server.url();
        if (users.isLogin()) users.logout();
    }

    /**
     * Starts at most one extra server per test and reuses it for several paths. Each call points
     * the app at it again and answers the path with status 200 and the given JSON.
     */
    private ReplacementServer own(String path, String json) throws Exception {
        if (own == null) own = ReplacementServer.start();
        AppConfig.baseUrl = own.url();
        own.handle(path, ex -> ReplacementServer.send(ex, 200, ReplacementServer.JSON, json));
        return own;
    }

    private SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userShared", 0);
    }

    /**
     * commit, unlike apply, makes the JSON readable before restoreUser runs. Clearing events and
     * turning ads on lets the assertions see only what this restore changes.
     */
    private void restore(String json) {
        saved().edit().putString("user", json).commit();
        events.clear();
        AdConfig.adEnabled = true;
        users.restoreUser();
    }

    private boolean posted(Class<?> type) {
        for (Object e : events) if (type.isInstance(e)) return true;
        return false;
    }

    @Test
    public void restoreAutoLoginAndLogout() throws Exception {
        // A saved VIP user: the name and the ads switch change before any server answer, then an
        // automatic login is sent.
        restore("{\"id\":\"1\",\"username\":\"amy\",\"password\":\"pw\",\"loginType\":\"1\",\"isVip\":1}");
        assertEquals("amy", users.getUser().getUsername());
        assertFalse(AdConfig.adEnabled);
        TestSupport.await(() -> posted(UserEvent.class) && posted(UserRefreshEvent.class));
        Map<String, String> form = server.lastForm("api/doLoginOnNew");
        assertEquals("amy", form.get("username"));
        assertEquals("pw", form.get("pwd"));
        assertEquals("1", form.get("loginType"));
        assertEquals(AppConfig.appId, form.get("appid"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), form.get("appname"));
        assertEquals("com.galtano.manufacture", form.get("packageName"));
        // After the default server's answer the user is no longer VIP, yet the password remains in
        // memory and in the saved JSON.
        assertEquals("pw", users.getUser().getPassword());
        assertFalse(users.isVip());
        assertTrue(saved().getString("user", "").contains("\"pw\""));

        events.clear();
        ShadowLog.clear();
        // Logout turns ads back on, leaves an empty string under "user", posts a UserEvent and
        // logs "chat ended"; restoring afterwards finds no user.
        users.logout();
        assertFalse(users.isLogin());
        assertTrue(AdConfig.adEnabled);
        assertEquals("", saved().getString("user", null));
        assertTrue(posted(UserEvent.class));
        assertEquals("chat ended", ShadowLog.getLogsForTag("7moor").get(0).msg);
        users.restoreUser();
        assertFalse(users.isLogin());
    }

    @Test
    public void expiredVipAndRetriedVipOpening() throws Exception {
        // A login answered with code -1 must downgrade the VIP user: every EventBusBean posted
        // carries tag 99999, and the saved JSON is rewritten with isVip 0.
        own("api/doLoginOnNew", "{\"code\":-1}");
        restore("{\"id\":\"1\",\"username\":\"amy\",\"password\":\"pw\",\"isVip\":1}");
        TestSupport.await(() -> posted(EventBusBean.class) && posted(UserRefreshEvent.class));
        for (Object e : events) if (e instanceof EventBusBean) assertEquals(99999, ((EventBusBean) e).getTag());
        assertFalse(users.isVip());
        assertTrue(saved().getString("user", "").contains("\"isVip\":0"));

        // This saved user's VIP opening failed, so restoring it retries api/updateVip with the
        // password as psw, vip type 4 and order o1.
        String failed = "{\"id\":\"1\",\"username\":\"amy\",\"password\":\"pw\",\"openVipFaild\":true,\"vipType\":\"4\",\"orderNo\":\"o1\"}";
        // Points the app back at the default server, whose answer must not grant VIP.
        AppConfig.baseUrl = server.url();
        restore(failed);
        TestSupport.await(() -> posted(UserRefreshEvent.class));
        Map<String, String> form = server.lastForm("api/updateVip");
        assertEquals("pw", form.get("psw"));
        assertEquals("4", form.get("vipType"));
        assertEquals("o1", form.get("orderNo"));
        assertFalse(users.isVip());

        // The canned update succeeds: the user becomes VIP, ads turn off, and the password is kept
        // even though the returned obj has none.
        own("api/updateVip", "{\"code\":200,\"obj\":{\"id\":\"1\",\"username\":\"amy\",\"isVip\":1,\"vipType\":\"4\"}}");
        restore(failed);
        TestSupport.await(() -> posted(UserEvent.class));
        assertTrue(users.isVip());
        assertEquals("pw", users.getUser().getPassword());
        assertFalse(AdConfig.adEnabled);
    }

    @Test
    public void weChatAnswersReachTheCallback() {
        // init has to run first so that WeChatLogin.getInstance() returns an instance.
        AppInitializer.init();
        List<String> got = new CopyOnWriteArrayList<>();
        WeChatLogin.getInstance().sendAuthRequest(new WeChatLogin.AuthCallback() {
            public void onError() { got.add("error"); }
            public void onCancel() { got.add("cancel"); }
            public void onSuccess(String code) { got.add("ok " + code); }
        });
        // Codes 0, -2 and -4 are the SDK's success, user-cancel and auth-denied codes. The
        // expected list shows them reaching onSuccess with the code, onCancel and onError, in that
        // order.
        for (int err : new int[]{0, -2, -4}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = err;
            resp.code = "c" + err;
            Bundle b = new Bundle();
            resp.toBundle(b);
            b.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = "com.galtano.manufacture";
            args.content = "weixin://sendresp";
            args.bundle = b;
            // The SDK must start an activity in this package, and it has to be WXEntryActivity,
            // which finishes once it has handled the answer.
            assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
            Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        }
        assertEquals(List.of("ok c0", "cancel", "error"), got);
        // An intent with no WeChat message also finishes the activity without touching the
        // callback, so the count stays at 3.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
        assertEquals(3, got.size());
    }

    @Test
    public void kefuNeedsALoggedInUser() {
        int[] unread = {-1};
        // Without a logged-in user, the unread callback is never invoked.
        KefuManager.getInstance().getUnreadCount(n -> unread[0] = n);
        assertEquals(-1, unread[0]);
        users.login(new com.google.gson.Gson().fromJson("{\"id\":\"9\",\"username\":\"amy\",\"nickName\":\"Amy\",\"loginType\":\"2\"}",
                com.galtano.manufacture.loginAndVip.model.User.class));
        KefuManager.getInstance().getUnreadCount(n -> unread[0] = n);
        // Once a user with loginType 2 is logged in, the callback reports 0.
        assertEquals(0, unread[0]);
        ShadowLog.clear();
        // The first log line mentions WeChat login, and the second names the user by nickname and
        // id.
        KefuManager.getInstance().initChat();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("7moor");
        assertTrue(logs.get(0).msg.contains("微信登录"));
        assertEquals("chat started for Amy (9)", logs.get(1).msg);
    }

    @Test
    public void afterAdHookRunsOnceWhenNoAdCanShow() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdPreferences.init(new TTAdSdk.Callback() {
            public void fail(int code, String msg) { }
            public void success() { }
        });
        AdConfig.setDialogCodeId("d1");
        AdConfig.adEnabled = true;
        AdActivity.lastAdLoadTime = 0;
        // The bitmap is seeded before StickersActivity opens at step 0, and opening it must leave
        // lastAdLoadTime at 0.
        EditorResources.pictureEdit.add(bitmap);
        Robolectric.buildActivity(StickersActivity.class, new Intent().putExtra("currentStep", 0)).setup();
        assertEquals(0, AdActivity.lastAdLoadTime);
        // Covers four cases: ads disabled, ads closed, an empty video code id, and everything
        // enabled. Only the last may record an ad load.
        for (int i = 0; i < 4; i++) {
            AdConfig.adEnabled = i != 0;
            AdConfig.adClosed = i == 1;
            AdConfig.setVideoCodeId(i == 2 ? "" : "v1");
            PictureEditActivity edit = Robolectric.buildActivity(PictureEditActivity.class,
                    new Intent().putExtra(PictureEditActivity.IMAGE_PATH, png.getPath())).setup().get();
            TestSupport.await(() -> !EditorResources.pictureEdit.isEmpty());
            int toasts = ShadowToast.shownToastCount();
            AdActivity.lastAdLoadTime = 0;
            // In every case, saving without edits must finish the editor and add exactly one
            // no-changes toast, so the after-ad step runs once whether or not an ad loaded.
            edit.findViewById(R.id.ib_picture_edit_save).performClick();
            MineAndPolicyTest.idle();
            assertTrue(edit.isFinishing());
            assertEquals(i == 3, AdActivity.lastAdLoadTime > 0);
            MineAndPolicyTest.idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Tapping the second row of list2 must start exactly one activity, and that activity gets
        // checkPos 1.
        Tab3Frament tab = new Tab3Frament();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        MineAndPolicyTest.idle();
        ((RecyclerView) tab.requireView().findViewById(R.id.list2)).getChildAt(1).performClick();
        MineAndPolicyTest.idle();
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("checkPos", -1));
        assertNull(shadowOf(host).getNextStartedActivity());
        // Clears the static ad settings so later tests do not inherit them.
        AdConfig.adClosed = false;
        AdConfig.setVideoCodeId(null);
        AdConfig.setDialogCodeId(null);
    }
}
