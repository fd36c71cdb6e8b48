/*
 * Hosts Tab4Frament in a bare FragmentActivity and checks its album list against saved
 * ElectronicAlbumModel rows. The list first shows a single placeholder row. After two albums are
 * saved and the host is paused and resumed, the later album is on top. A tap on a row starts
 * SimplePlayer with that album's name and path, and the diy and make buttons each start
 * MakeAlbumActivity. The main looper is idled after each action so posted work runs before the
 * assertions.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.MakeAlbumActivity;
import com.galtano.manufacture.activity.SimplePlayer;
import com.galtano.manufacture.entity.ElectronicAlbumModel;
import com.galtano.manufacture.fragment.Tab4Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlbumTabTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    private static void album(String name, String path) {
        ElectronicAlbumModel m = new ElectronicAlbumModel();
        m.setName(name);
        m.setPath(path);
        // The row is written to the database at once, but the tab only sees it when it reloads,
        // which the test triggers with a pause/resume.
        m.save();
    }

    /**
     * The index i counts the list's laid-out child views, not adapter positions.
     */
    private static String text(RecyclerView list, int i) {
        // The text comes from the row's R.id.title view if it has one, otherwise from its first
        // child, so rows with and without a title id can both be read. The fallback casts the row
        // to ViewGroup and that child to TextView, and a ClassCastException fails the test if
        // either cast does not fit.
        View row = list.getChildAt(i), title = row.findViewById(R.id.title);
        return ((TextView) (title != null ? title : ((ViewGroup) row).getChildAt(0))).getText().toString();
    }

    @Test
    public void savedAlbumsShowNewestFirstAndOpenThePlayer() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        Tab4Frament t = new Tab4Frament();
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, t).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = t.requireView();
        RecyclerView list = tab.findViewById(R.id.list1);
        // Before any album is saved the list holds exactly one child, the placeholder row, whose
        // text is checked next.
        assertEquals(1, list.getChildCount());
        assertEquals("暂无数据", text(list, 0));

        album("Old", "/sdcard/old.mp4");
        album("New", "/sdcard/new.mp4");
        // The albums were saved after the view was built, so this pause/resume cycle is what makes
        // the tab load them.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // "New" was saved second, so finding it at child 0 and "Old" at child 1 shows the newest
        // album is listed first.
        assertEquals("New", text(list, 0));
        assertEquals("Old", text(list, 1));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        // The player gets the album's name under "title" and its file path under "rawId".
        assertEquals("New", play.getStringExtra("title"));
        assertEquals("/sdcard/new.mp4", play.getStringExtra("rawId"));

        // Both buttons must open the same screen. getNextStartedActivity removes each intent it
        // returns, so every pass checks only its own click.
        for (int id : new int[]{R.id.diy, R.id.make}) {
            tab.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MakeAlbumActivity.class.getName(),
                    shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
