/*
 * Tests the consent dialog that StartActivity shows on first start. Agreeing starts
 * LauncherActivity, finishes StartActivity and is remembered, so a later start goes on without a
 * dialog. Declining finishes it and starts nothing. The server is started before each test because
 * the launcher waits on answers from it before moving on to MainActivity.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galtano.manufacture.activity.LauncherActivity;
import com.galtano.manufacture.activity.MainActivity;
import com.galtano.manufacture.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the posted work so the dialog exists before the tests look it up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeingOpensTheLauncherAndIsRemembered() throws Exception {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        // peekNextStartedActivity leaves the intent in place while await keeps advancing the
        // looper until network answers lead to MainActivity.
        TestSupport.await(() -> {
            Intent main = shadowOf(launcher).peekNextStartedActivity();
            return main != null && main.getComponent().getClassName().equals(MainActivity.class.getName());
        });

        // Clears the recorded dialog, so the null below shows that the second start opened no
        // dialog at all.
        ShadowDialog.reset();
        StartActivity again = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Null here means the click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
