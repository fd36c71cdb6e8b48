// Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served by Maven Central): title bar, tap to play/pause, full-screen toggle.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library's controller, there is no progress bar, time display or gesture control: a
 * tap toggles playback and one button switches full screen.
 */
public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;

    public TxVideoPlayerController(Context c) {
        super(c);
        title = new TextView(c);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x99000000);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
        TextView full = new TextView(c);
        full.setText("\u26f6");
        full.setTextColor(Color.WHITE);
        full.setBackgroundColor(0x99000000);
        full.setTextSize(22);
        full.setPadding(24, 24, 24, 24);
        full.setOnClickListener(v -> {
            if (!player.exitFullScreen()) player.enterFullScreen();
        });
        addView(full, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> player.toggle());
    }

    public void setTitle(String t) {
        title.setText(t);
    }
}
