/*
 * Robolectric tests drive three screens end to end: the photo result screen, the graffiti screen
 * and the two-piece splicing screen. Static helpers, also imported by PictureEditScreensTest,
 * build solid-colour bitmaps and PNG files, launch activities with extras, answer the last
 * permission request, drag a short line through a view's centre and read back what is in the app's
 * save directory. Steps inside a test build on each other through EditorResources.bitmap and the
 * files already saved, so later file counts include earlier saves. Native graphics mode makes the
 * pixel checks read really rendered colours.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.GraffitiActivity;
import com.galtano.manufacture.activity.PhotoActivity;
import com.galtano.manufacture.activity.SplicingTemplateNextActivity;
import com.galtano.manufacture.util.EditorResources;
import com.hjq.permissions.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreensTest {
    static App app() {
        return App.getContext();
    }

    /**
     * Returns a new ARGB_8888 bitmap filled with one colour; callers use distinct colours so pixel
     * probes can tell images apart.
     */
    static Bitmap bitmap(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static String png(int w, int h, int color) throws Exception {
        // The file name is the colour's int value, e.g. Color.RED gives "-65536.png", so two calls
        // with the same colour overwrite one file while different colours never collide.
        File f = new File(app().getCacheDir(), color + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap(w, h, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static File[] saved() {
        // Advances the main looper by one second of virtual time so save work posted to it runs
        // before the directory is listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File[] files = new File(app().getSaveDir()).listFiles();
        // listFiles returns null when the directory is missing or is a plain file, which the
        // splicing test causes on purpose; that is mapped to an empty array so counts read zero.
        return files == null ? new File[0] : files;
    }

    static Bitmap lastSaved() {
        File[] files = saved();
        // Sorting by path and taking the last entry picks the highest name; it throws if nothing
        // was saved.
        Arrays.sort(files);
        return BitmapFactory.decodeFile(files[files.length - 1].getPath());
    }

    static <T extends Activity> T start(Class<T> c, Intent extras) {
        // setup() runs the activity through create, start, resume and becoming visible, so views
        // are measured and laid out when this returns.
        return Robolectric.buildActivity(c, new Intent(app(), c).putExtras(extras)).setup().get();
    }

    static void grant(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        // A fresh int array is all zeros, which equals PERMISSION_GRANTED for every requested
        // permission, so the activity sees a full grant.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
    }

    static void stroke(View v) {
        // Bitmap.createBitmap throws on a zero width or height, so this requires the view to be
        // laid out already.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Sends down, move and up 40 pixels apart on a horizontal line through the centre, e.g. x
        // from 80 to 120 on a 200-wide view, all with one timestamp.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + 20, y, 0));
    }

    static boolean shows(View v, String text) {
        // Depth-first search that matches only a TextView whose text equals the string exactly.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * findViewHolderForAdapterPosition returns null for an item that is not laid out, so this
     * throws for positions off screen.
     */
    static void clickItem(Activity a, int recycler, int position) {
        ((RecyclerView) a.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void photoClosesWithoutBitmapSavesAfterPermissionAndShares() {
        // With no bitmap the activity finishes during setup and shows the failure toast.
        EditorResources.bitmap = null;
        assertTrue(start(PhotoActivity.class, new Intent()).isFinishing());
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());

        EditorResources.bitmap = bitmap(60, 40, Color.RED);
        PhotoActivity save = start(PhotoActivity.class, new Intent());
        save.findViewById(R.id.qtv_save).performClick();
        // The save click alone must not finish; the activity waits for the storage permission
        // answer.
        assertFalse(save.isFinishing());
        grant(save);
        assertTrue(save.isFinishing());
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        // Height 40 matches the 60x40 source bitmap, so the saved file is the unscaled photo.
        assertEquals(40, lastSaved().getHeight());

        PhotoActivity share = start(PhotoActivity.class, new Intent());
        share.findViewById(R.id.qtv_share).performClick();
        // The started activity is a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galtano.manufacture.fileprovider", uri.getAuthority());
        // Sharing writes its own file, giving two; the save click that follows must not add a
        // third yet still finishes the activity.
        assertEquals(2, saved().length);
        share.findViewById(R.id.qtv_save).performClick();
        assertEquals(2, saved().length);
        assertTrue(share.isFinishing());

        PhotoActivity retake = start(PhotoActivity.class, new Intent());
        retake.findViewById(R.id.qtv_rephotograph).performClick();
        View photo = retake.findViewById(R.id.iv_photo);
        // Drawing the photo view before the checks makes it render once after the retake click.
        photo.draw(new Canvas(Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888)));
        assertNull(EditorResources.bitmap);
        assertTrue(retake.isFinishing());
    }

    @Test
    public void graffitiSavesOnlyWithStrokes() throws Exception {
        // Storage is granted up front so the save below proceeds without a permission prompt.
        shadowOf(app()).grantPermissions(Permission.Group.STORAGE);
        Intent extras = new Intent().putExtra("picturePath", png(200, 100, Color.RED));
        GraffitiActivity a = start(GraffitiActivity.class, extras);
        ImageView image = a.findViewById(R.id.iv_image);
        // The picture loads asynchronously; idling afterwards lets the layout pass that sizes the
        // frame run.
        TestSupport.await(() -> image.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        View frame = a.findViewById(R.id.fl_img);
        // The frame takes the picture's 2:1 aspect ratio from the 200x100 source.
        assertEquals(frame.getWidth(), 2 * frame.getHeight());

        a.findViewById(R.id.top_bar_right_image).performClick();
        // Saving with no strokes shows a dialog with this message and writes no file.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未涂鸦，无需保存"));
        assertEquals(0, saved().length);

        clickItem(a, R.id.recycler_graffiti, 1);
        stroke(a.findViewById(R.id.graffiti_view));
        a.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        Bitmap out = lastSaved();
        assertEquals(200, out.getWidth());
        // The stroke crosses the centre (100, 50), so the picked colour must lower red there while
        // the corner keeps the original red.
        assertTrue(Color.red(out.getPixel(100, 50)) < 60);
        assertTrue(Color.red(out.getPixel(5, 5)) > 200);
    }

    @Test
    public void splicingSavesTheCollage() throws Exception {
        Intent extras = new Intent().putStringArrayListExtra("imgs",
                        new ArrayList<>(Arrays.asList(png(1500, 1500, Color.RED), png(50, 50, Color.BLUE))))
                .putExtra("mtype", 1).putExtra("piece_size", 2).putExtra("theme_id", 0);
        SplicingTemplateNextActivity a = start(SplicingTemplateNextActivity.class, extras);
        View puzzle = a.findViewById(R.id.puzzle_view);
        int w = puzzle.getWidth(), h = puzzle.getHeight();
        Bitmap shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Each piece loads asynchronously; a sampled pixel stays 0, fully transparent, until its
        // half of the puzzle is drawn.
        TestSupport.await(() -> {
            puzzle.draw(new Canvas(shown));
            return shown.getPixel(w / 4, h / 2) != 0 && shown.getPixel(3 * w / 4, h / 2) != 0;
        });
        a.findViewById(R.id.btn_border).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.degree_seek_bar).getVisibility());

        File dir = new File(app().getSaveDir());
        // Replacing the save directory with a plain file makes the first save fail; deleting that
        // file clears the way for the second attempt.
        assertTrue(dir.delete() && dir.createNewFile());
        a.findViewById(R.id.top_bar_save).performClick();
        grant(a);
        TestSupport.await(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the activity stays open so the user can retry.
        assertFalse(a.isFinishing());
        assertTrue(dir.delete());
        a.findViewById(R.id.top_bar_save).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        Bitmap out = lastSaved();
        assertEquals(w, out.getWidth());
        // The collage keeps the puzzle view's width and puts the red piece on the left quarter and
        // the blue piece on the right.
        assertTrue(Color.red(out.getPixel(w / 4, h / 2)) > 200 && Color.blue(out.getPixel(3 * w / 4, h / 2)) > 200);
    }
}
