/*
 * Drives Tab2Frament, which holds a pager of child fragments, a list of saved MyModel images and a
 * diy button. Selecting the third entry in btnList shows a ShareFragment3 page of 20 avatars, and
 * tapping one opens ImageActivity on an asset URL. A row saved later appears after a pause/resume,
 * and the first list entry then opens that newest image. The diy button asks for an image, and the
 * picked file is handed to PictureEditorActivity with type 1. Helpers idle the looper after each
 * click and check the class of each started activity.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtano.manufacture.activity.ImageActivity;
import com.galtano.manufacture.activity.PictureEditorActivity;
import com.galtano.manufacture.entity.MyModel;
import com.galtano.manufacture.fragment.ShareFragment3;
import com.galtano.manufacture.fragment.Tab2Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AvatarTabTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and then
     * this throws a NullPointerException, so only visible items can be tapped.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * The shadow hands each started intent out once, so consecutive calls check consecutive
     * starts. If nothing was started, the returned null makes the class check throw.
     */
    private static Intent next(Activity activity, Class<?> type) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private static MyModel row(String img) {
        MyModel row = new MyModel();
        row.setImg(img);
        row.save();
        return row;
    }

    @Test
    public void tabsGridAndDiy() throws Exception {
        // This row is saved before the fragment is created, so the first load already includes it.
        row("/a.jpg");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        Tab2Frament tab = new Tab2Frament();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        View view = tab.requireView();

        ViewPager pager = view.findViewById(R.id.pager);
        // Tapping position 2 in btnList must move the pager to page 2.
        tap(view.findViewById(R.id.btnList), 2);
        assertEquals(2, pager.getCurrentItem());
        // Index 2 of the child fragment list is taken as that page, and the class check right
        // after guards that assumption.
        Fragment page = tab.getChildFragmentManager().getFragments().get(2);
        assertEquals(ShareFragment3.class, page.getClass());
        RecyclerView avatars = page.requireView().findViewById(R.id.list1);
        assertEquals(20, avatars.getAdapter().getItemCount());
        tap(avatars, 0);
        assertEquals("file:///android_asset/placeholder/p5.png", next(host, ImageActivity.class).getStringExtra("PATH"));

        row("/b.jpg");
        // A pause/resume is needed for the tab to reload and pick up the second row.
        controller.pause().resume();
        idle();
        // The search is scoped to smartRefreshLayout because the ShareFragment3 page also holds an
        // R.id.list1. A plain lookup from the tab root could land on that list instead.
        RecyclerView mine = view.findViewById(R.id.smartRefreshLayout).findViewById(R.id.list1);
        // Two rows, with /b.jpg at position 0 as the next tap shows, means the most recently saved
        // image is listed first.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size());
        tap(mine, 0);
        assertEquals("/b.jpg", next(host, ImageActivity.class).getStringExtra("PATH"));

        view.findViewById(R.id.diy).performClick();
        idle();
        // The diy click starts an activity for a result, so its intent is read from the for-result
        // queue. That same intent is passed back below to deliver the answer.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // A real 4x4 PNG is written to the cache dir so the returned URI points at an image file
        // that can be decoded.
        File file = new File(host.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult matches on the request intent, so it must be the pick intent taken above.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        Intent editor = next(host, PictureEditorActivity.class);
        // The editor gets the plain file path rather than the URI under "paramsPath", with type 1
        // marking an avatar edit.
        assertEquals(file.getPath(), editor.getStringExtra("paramsPath"));
        assertEquals(1, editor.getIntExtra("type", 0));
    }
}
