/*
 * Binds LauncherActivity's splash container field to the view with id splash_container, and throws
 * if that view is missing or is not a FrameLayout. unbind clears the field and the target, so a
 * second call does nothing.
 */
package com.galtano.manufacture.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtano.manufacture.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
        this.target = launcherActivity;
        launcherActivity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mSplashContainer = null;
            target = null;
        }
    }
}
