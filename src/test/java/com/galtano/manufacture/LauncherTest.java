/*
 * Tests the launch sequence against a local ReplacementServer whose URL replaces
 * AppConfig.baseUrl. setUp also resets the static ad flags so each test starts with ads and splash
 * on. The tests check how LauncherActivity applies the server's api/queryAdIdByPackage reply to
 * AdConfig and AppConfig, how many times it asks when the server fails, and that it always ends up
 * starting MainActivity. A third test covers MainActivity's version-check toast and the banner
 * being cleared for a VIP user.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.galtano.manufacture.account.AppConfig;
import com.galtano.manufacture.account.UserManager;
import com.galtano.manufacture.activity.LauncherActivity;
import com.galtano.manufacture.activity.MainActivity;
import com.galtano.manufacture.ad.AdConfig;
import com.galtano.manufacture.loginAndVip.model.User;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        AppConfig.baseUrl = server.url();
        // These statics outlive a test and the first test changes them, so resetting them here
        // keeps the tests independent.
        AdConfig.adEnabled = true;
        AdConfig.adClosed = false;
        AdConfig.splashEnabled = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void launchAndAwaitMain() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the condition can be checked again
        // and again until the launcher has started MainActivity.
        TestSupport.await(() -> {
            Intent next = shadowOf(launcher).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    @Test
    public void appliesTheServersAdConfig() throws Exception {
        Map<String, String> form = new HashMap<>();
        server.handle("api/queryAdIdByPackage", ex -> {
            // The posted form is copied before replying so the test can later check what the
            // launcher sent.
            form.putAll(ReplacementServer.form(ex));
            ReplacementServer.send(ex, 200, ReplacementServer.JSON,
                    "{\"code\":200,\"status\":1,\"closeAd\":0,\"xiaomi\":\"2.0.1\",\"isShowSplashAd\":1,"
                            + "\"splashCodeId\":\"s1\",\"umengId\":\"umeng-from-server\"}");
        });
        launchAndAwaitMain();
        // The package name sent is the app id with a channel suffix appended.
        assertEquals("com.galtano.manufacture.xiaomi", form.get("packageName"));
        // The fields of this reply end up in the statics exactly as asserted here. The splash code
        // id and the key read into AppConfig.umengKey are copied straight from the reply.
        assertTrue(AdConfig.adClosed);
        assertFalse(AdConfig.splashEnabled);
        assertEquals("s1", AdConfig.getSplashCodeId());
        assertEquals("umeng-from-server", AppConfig.umengKey);
    }

    @Test
    public void retriesTwiceOnErrorsThenGoesOn() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        server.handle("api/queryAdIdByPackage", ex -> {
            calls.incrementAndGet();
            // Every request gets a 500.
            ReplacementServer.send(ex, 500, "text/plain", "down");
        });
        launchAndAwaitMain();
        // Three calls means the first request plus two retries, after which the launcher still
        // goes on to MainActivity.
        assertEquals(3, calls.get());
    }

    @Test
    public void mainTellsOfANewerVersionAndEmptiesTheBannerForAVip() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Before any handler is set for api/checkVersion, the test waits for that request, then
        // sleeps and idles so any toast the reply posts has time to show. No toast is expected.
        TestSupport.await(() -> server.lastForm("api/checkVersion") != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // With this handler in place, the next MainActivity sees version 2.1.0 and shows a toast
        // naming it.
        server.handle("api/checkVersion", ex -> ReplacementServer.send(ex, 200, ReplacementServer.JSON,
                "{\"code\":200,\"obj\":{\"versionName\":\"2.1.0\"}}"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("V2.1.0"));

        FrameLayout banner = controller.get().findViewById(R.id.bannerView);
        // A view added by hand stands in for banner content.
        banner.addView(new View(controller.get()));
        controller.pause().resume();
        // For a user who is not a VIP, a pause/resume leaves the banner untouched.
        assertEquals(1, banner.getChildCount());
        UserManager.getInstance().login(new Gson().fromJson("{\"username\":\"u\",\"isVip\":1}", User.class));
        controller.pause().resume();
        // After a VIP logs in, the next resume clears the banner.
        assertEquals(0, banner.getChildCount());
        // The logged-in user is static state and would carry into later tests otherwise.
        UserManager.getInstance().logout();
    }
}
