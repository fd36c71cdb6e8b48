/*
 * Robolectric tests that open ShareActivity with a given "type" extra and check which screen a tap
 * on a list row starts, and with which extras. open builds the activity, runs its queued
 * main-thread work and returns its list; tap and emptyShown read the share field that the last
 * open set, so they only work after an open. Types 4 and 5 list saved records. Their tests first
 * see the empty view, then save rows and open the activity again to see them.
 */
package com.galtano.manufacture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.ImageActivity;
import com.galtano.manufacture.activity.ShareActivity;
import com.galtano.manufacture.activity.SimplePlayer;
import com.galtano.manufacture.entity.ElectronicAlbumModel;
import com.galtano.manufacture.entity.MemeModel;
import com.galtano.manufacture.entity.MyModel;
import com.galtano.manufacture.util.AssetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Replaced on every open. tap and emptyShown always act on the most recently opened activity.
     */
    ShareActivity share;

    private RecyclerView open(int type) {
        share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("type", type)).setup().get();
        // Runs the work the activity posted during setup, so the adapter is filled before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return share.findViewById(R.id.list1);
    }

    private Intent tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that has no laid-out holder, so
        // the position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so successive taps on one activity
        // each see only their own start.
        return shadowOf(share).getNextStartedActivity();
    }

    private boolean emptyShown() {
        return share.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE;
    }

    @Test
    public void moreGridsOpenTheViewerOnTheTappedImage() throws Exception {
        RecyclerView list = open(1);
        // Type 1 must list exactly 90 items.
        assertEquals(90, list.getAdapter().getItemCount());
        Intent viewer = tap(list, 2);
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping row 2 must pass the sourceUrl at index 102 of that JSON asset's list, so any
        // change in how rows map onto the asset entries breaks this.
        assertEquals(AssetUtils.readImgBeans(share, "静态壁纸/热门.json").get(102).sourceUrl, viewer.getStringExtra("PATH"));
        ImageView photo = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get().findViewById(R.id.photo_view);
        // The viewer loads its image off the main thread. await advances the looper until the
        // ImageView has a drawable, and fails after 400 tries.
        TestSupport.await(() -> photo.getDrawable() != null);

        // For type 3, row 3 must hand over entry 3 of MemeModel.getDatas4() unchanged.
        assertEquals(MemeModel.getDatas4().get(3), tap(open(3), 3).getStringExtra("PATH"));
        assertFalse(emptyShown());
    }

    @Test
    public void viewerWithoutPathClosesAtOnce() {
        // An empty PATH must make ImageActivity finish during setup.
        assertTrue(Robolectric.buildActivity(ImageActivity.class,
                new Intent().putExtra("PATH", "")).setup().get().isFinishing());
    }

    @Test
    public void myAvatarsNewestFirst() {
        open(4);
        assertTrue(emptyShown());
        for (int i = 1; i <= 2; i++) {
            MyModel m = new MyModel();
            m.setImg("file:///android_asset/placeholder/p" + i + ".png");
            m.save();
        }
        RecyclerView list = open(4);
        assertFalse(emptyShown());
        // Newest first: p2 was saved last, so it is row 0 and p1 is row 1.
        assertEquals("file:///android_asset/placeholder/p2.png", tap(list, 0).getStringExtra("PATH"));
        assertEquals("file:///android_asset/placeholder/p1.png", tap(list, 1).getStringExtra("PATH"));
    }

    @Test
    public void albumsPlayTheTappedAlbum() {
        open(5);
        assertTrue(emptyShown());
        for (String name : new String[]{"a", "b"}) {
            ElectronicAlbumModel album = new ElectronicAlbumModel();
            album.setName(name);
            album.setPath("/sdcard/" + name + ".mp4");
            album.save();
        }
        RecyclerView list = open(5);
        assertFalse(emptyShown());
        // Albums are also newest first: "b" is row 0 and "a", saved first, is row 1.
        Intent play = tap(list, 1);
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("a", play.getStringExtra("title"));
        // The album path travels in the "rawId" extra, not "PATH".
        assertEquals("/sdcard/a.mp4", play.getStringExtra("rawId"));
    }
}
