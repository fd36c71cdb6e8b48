/*
 * Tests MakeAlbumActivity and SimplePlayer. The first test picks two image files and a music file
 * through for-result intents and follows the music player across a pause and resume. It then
 * chooses a transition and a filter, saves through the naming dialog and checks the stored LitePal
 * row, the video file and that the activity finishes. The second test saves with no images, and
 * the third plays a path in SimplePlayer, checks the title, toggles a control and presses back,
 * then destroys it. A ShadowMediaPlayer create listener records the players so their states can be
 * checked.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.MakeAlbumActivity;
import com.galtano.manufacture.activity.SimplePlayer;
import com.galtano.manufacture.entity.ElectronicAlbumModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeAlbumTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first view of the given type whose text equals text, or of that
     * type with any text when text is null. For example, find(dialog(), EditText.class, null)
     * returns the dialog's first EditText. A non-null text casts each match to TextView.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Gives the decor view of the most recent dialog. If no dialog has been shown, this throws a
     * NullPointerException.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<ElectronicAlbumModel> albums() {
        // Ordering by id descending puts the most recently saved album first.
        return LitePal.order("id desc").find(ElectronicAlbumModel.class);
    }

    @Test
    public void pickedImagesAndANameGiveASavedAlbum() throws Exception {
        ActivityController<MakeAlbumActivity> c = Robolectric.buildActivity(MakeAlbumActivity.class).setup();
        MakeAlbumActivity a = c.get();
        File p1 = new File(a.getCacheDir(), "p1.png"), p2 = new File(a.getCacheDir(), "p2.png");
        // Both files only have to exist for the picker result. Their bytes are not image data.
        Files.write(p1.toPath(), new byte[]{1, 2, 3});
        Files.write(p2.toPath(), new byte[]{4, 5});
        a.findViewById(R.id.qib_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // The second item makes the result carry two URIs in its ClipData, the way a multi-select
        // picker returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(p1));
        clip.addItem(new ClipData.Item(Uri.fromFile(p2)));
        Intent data = new Intent();
        data.setClipData(clip);
        // The result is delivered while the activity is paused and then it is resumed, which is
        // the order an activity goes through when a picker returns.
        c.pause();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
        c.resume();
        idle();
        // Once images are picked, the empty-state image is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.iv_make_album).getVisibility());
        File music = new File(a.getCacheDir(), "m.mp3");
        Files.write(music.toPath(), new byte[]{6});
        // This tells the shadow player that the music file lasts 5000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Players are added in the order they are created, so index 0 is the first and index 1 is
        // the one made on resume.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        a.findViewById(R.id.qib_music).performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(music)));
        idle();
        // The picked music plays at once.
        assertEquals(DataSource.toDataSource(music.getPath()), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        c.pause();
        // Pausing the activity releases the player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        c.resume();
        // Resuming creates a new player, and that player starts.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // Opening the transition and filter panels gives their lists children that can be clicked.
        a.findViewById(R.id.qib_turn).performClick();
        a.findViewById(R.id.qib_filter).performClick();
        idle();
        RecyclerView turns = a.findViewById(R.id.recycler_turn), filters = a.findViewById(R.id.recycler_filter);
        turns.getChildAt(1).performClick();
        filters.getChildAt(2).performClick();
        idle();
        // The chosen transition's label turns 0xFF7333E3.
        assertEquals(0xFF7333E3, ((TextView) turns.getChildAt(1).findViewById(R.id.text_txt)).getCurrentTextColor());
        // Only the chosen filter shows its check. The first filter's check is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, filters.getChildAt(2).findViewById(R.id.iv_item_icon_check).getVisibility());
        assertEquals(View.INVISIBLE, filters.getChildAt(0).findViewById(R.id.iv_item_icon_check).getVisibility());

        a.findViewById(R.id.top_bar_save).performClick();
        idle();
        // The same confirm view is clicked twice. After the first click on an empty name the
        // dialog stays open with a toast asking for a name.
        View confirm = find(dialog(), TextView.class, "确定");
        confirm.performClick();
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        find(dialog(), EditText.class, null).setText("Trip");
        confirm.performClick();
        idle();

        // Exactly one album is stored, named after the dialog input. Its path is a video_*.mp4
        // file that exists in the app's save path.
        List<ElectronicAlbumModel> rows = albums();
        assertEquals(1, rows.size());
        assertEquals("Trip", rows.get(0).getName());
        File video = new File(rows.get(0).getPath());
        assertEquals(((App) a.getApplication()).getSavePath(), video.getParent());
        assertTrue(video.getName().matches("video_.*\\.mp4"));
        assertTrue(video.isFile());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void savingWithoutImagesShowsTheTipAndSavesNothing() {
        MakeAlbumActivity a = Robolectric.buildActivity(MakeAlbumActivity.class).setup().get();
        a.findViewById(R.id.top_bar_save).performClick();
        idle();
        // With no images picked, saving shows a dialog with the no-image tip instead of the naming
        // dialog, and nothing is stored.
        assertNotNull(find(dialog(), TextView.class, "未选择图片"));
        assertEquals(0, albums().size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void playerPlaysThePathShowsTheTitleAndReleasesWhenClosed() {
        String path = "/sdcard/trip.mp4";
        // The path is never opened as a file. The registered media info is what lets the shadow
        // player treat it as a 5000 ms source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        // The player reads the same "title" and "rawId" keys that the album tab sends.
        Intent intent = new Intent().putExtra("title", "Trip").putExtra("rawId", path);
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        idle();
        ShadowMediaPlayer p = players.get(0);
        assertEquals(DataSource.toDataSource(path), p.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        QMUITopBarLayout bar = c.get().findViewById(R.id.topBar);
        assertEquals("Trip", bar.getTitleView().getText().toString());
        // The title also appears as a text view inside the video player.
        assertNotNull(find(c.get().findViewById(R.id.videoPlayer), TextView.class, "Trip"));
        // After the view labelled with this symbol is clicked, back does not finish the activity.
        // The player view ends up as the second child of the top bar's parent again.
        find(c.get().findViewById(R.id.videoPlayer), TextView.class, "\u26f6").performClick();
        c.get().onBackPressed();
        assertFalse(c.get().isFinishing());
        assertEquals(R.id.videoPlayer, ((ViewGroup) c.get().findViewById(R.id.topBar).getParent()).getChildAt(1).getId());
        // Destroying the activity releases the player, leaving it in END.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }
}
