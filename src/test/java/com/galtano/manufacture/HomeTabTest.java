/*
 * Tests MainActivity's home screen against the image beans read from an asset JSON file. setUp
 * launches the activity, idles the looper and loads the beans, so each test predicts the views
 * from the same list. The checks cover the header title, the contents of two image strips and
 * which bean a tap opens in ImageActivity. They also cover the more button opening ShareActivity
 * with type 1, and the load button, which writes a file to the save dir only once the storage
 * permission is granted.
 */
package com.galtano.manufacture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.ImageActivity;
import com.galtano.manufacture.activity.MainActivity;
import com.galtano.manufacture.activity.ShareActivity;
import com.galtano.manufacture.entity.ImgBean;
import com.galtano.manufacture.util.AssetUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    MainActivity main;
    List<ImgBean> beans;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tests index into this list to work out what each view should show.
        beans = AssetUtils.readImgBeans(main, "静态壁纸/热门.json");
    }

    /**
     * Returns the next started intent, or null if the click started nothing.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void stripsShowTheAssetAndATapOpensTheViewerOnThatImage() {
        RecyclerView list1 = main.findViewById(R.id.list1), list2 = main.findViewById(R.id.list2);
        // The header shows the source of bean 5.
        assertEquals(beans.get(5).source, ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals(44, list1.getAdapter().getItemCount());
        assertEquals(50, list2.getAdapter().getItemCount());
        list2.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // List2's position 1 maps to bean 51, so list2 starts at bean 50. List1's position 0 maps
        // to bean 6, so its 44 items cover beans 6 to 49 and meet list2, whose 50 items cover
        // beans 50 to 99.
        assertEquals(beans.get(51).sourceUrl, viewer.getStringExtra("PATH"));
        list1.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(beans.get(6).sourceUrl, shadowOf(main).getNextStartedActivity().getStringExtra("PATH"));
    }

    @Test
    public void moreOpensTheGridOfType1() {
        Intent more = click(R.id.more);
        assertEquals(ShareActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("type", 0));
    }

    @Test
    public void loadSavesTheHeaderImageOnlyWithThePermission() {
        // dir.list() returns null if the folder is missing, which would fail the length checks
        // with a NullPointerException. The first check expects the folder to exist and be empty.
        File dir = new File(App.getContext().getSaveDir());
        click(R.id.load);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The shadow only records the permission request, so the test answers it by hand with a
        // denial.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // After the denial no file is written and the success toast is not the latest one.
        assertEquals(0, dir.list().length);
        assertNotEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // With the permission granted at application level, the second click writes the file
        // directly, so exactly one file appears along with the success toast.
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(R.id.load);
        assertEquals(1, dir.list().length);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
    }
}
