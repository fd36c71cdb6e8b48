/*
 * Robolectric tests for a single picture editor screen whose mode comes from a type extra: type 1
 * edits a picked file with stickers and an added local image, while types 2 and 3 start from a
 * bundled template picked by position. Saves go through a permission request, a progress dialog
 * and the app's external pictures directory, and type 1 also records the output path as a LitePal
 * row. Pixel checks use fractions of the image size with a small per-channel tolerance, so they
 * hold after scaling and compression.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.PictureEditorActivity;
import com.galtano.manufacture.entity.MyModel;
import com.zero.magicshow.widget.MagicImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PictureEditorActivity open(Intent extras) {
        // setClass keeps the caller's extras and only fills in the target component.
        return Robolectric.buildActivity(PictureEditorActivity.class, extras.setClass(app, PictureEditorActivity.class))
                .setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static List<MyModel> rows() {
        // Newest rows first, so index 0 is the most recently saved image.
        return LitePal.order("id desc").find(MyModel.class);
    }

    private File image(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private int color(int drawable) {
        // The top-left pixel of a bundled drawable, used as its reference colour.
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    private static void assertColor(int expected, Bitmap bitmap, float x, float y) {
        // x and y are fractions of the size, e.g. 0.5 on a 90-pixel-wide image reads column 45.
        int actual = bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
        // Checks blue, green and red, bits 0 to 23, within 11 of the expected value each and
        // ignores alpha.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 12);
        }
    }

    @Test
    public void avatarWithStickersIsSavedAfterPermission() throws Exception {
        // A path that does not exist makes the editor finish at once with an error toast.
        PictureEditorActivity bad = open(new Intent().putExtra("type", 1).putExtra("paramsPath", "/none.png"));
        assertTrue(bad.isFinishing());
        assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());

        File picked = image("picked.png", 90, 60, Color.RED);
        PictureEditorActivity editor = open(new Intent().putExtra("type", 1).putExtra("paramsPath", picked.getPath()));
        RecyclerView stickers = editor.findViewById(R.id.recycler_watermark);
        // The sticker list's adapter is set asynchronously, so taps wait for it.
        TestSupport.await(() -> stickers.getAdapter() != null);
        tap(editor, R.id.recycler_watermark, 0);
        editor.findViewById(R.id.qib_local).performClick();
        idle();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        File local = image("local.png", 90, 30, Color.BLUE);
        // Answers the local image pick with a 90x30 blue file, returned as a file URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
        idle();

        editor.findViewById(R.id.top_bar_right_image).performClick();
        idle();
        // Nothing is recorded before the write-storage permission is answered.
        assertEquals(0, rows().size());
        ShadowActivity.PermissionsRequest ask = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        TestSupport.await(() -> rows().size() == 1);
        Bitmap saved = BitmapFactory.decodeFile(rows().get(0).getImg());
        assertEquals(90, saved.getWidth());
        // The saved image keeps the picked picture's 90-pixel width: red at the left edge from the
        // picture, blue at the centre from the local image and the sticker's colour above it.
        assertColor(Color.RED, saved, .05f, .5f);
        assertColor(Color.BLUE, saved, .5f, .5f);
        assertColor(color(R.drawable.sticker_01), saved, .5f, .3f);
    }

    private static Bitmap save(Activity editor) throws Exception {
        editor.findViewById(R.id.top_bar_right_image).performClick();
        // Waits until the latest dialog is dismissed, then returns the file whose path sorts last
        // in the external pictures directory.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        File[] files = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Arrays.sort(files);
        return BitmapFactory.decodeFile(files[files.length - 1].getPath());
    }

    private static void widest(SeekBar bar) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Pressing and releasing one pixel short of the right edge moves the seek bar to about
            // its maximum.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() - 1, 1, 0));
        }
    }

    /** Draws on the graffiti layer along the shown picture's upper quarter, from 10% to 40% of its width. */
    private static void stroke(View graffiti, View picture) {
        int[] g = new int[2], p = new int[2];
        graffiti.getLocationInWindow(g);
        picture.getLocationInWindow(p);
        // Subtracting the graffiti view's window position converts the picture's window
        // coordinates into the graffiti view's own coordinates.
        float x = p[0] - g[0] + picture.getWidth() * .1f, y = p[1] - g[1] + picture.getHeight() * .25f;
        graffiti.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            graffiti.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + picture.getWidth() * .03f * step, y, 0));
        }
        graffiti.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + picture.getWidth() * .3f, y, 0));
    }

    @Test
    public void templateShownAndStrokesSavedAndErased() throws Exception {
        PictureEditorActivity shown = open(new Intent().putExtra("type", 3).putExtra("checkPos", 7));
        MagicImageView template = shown.findViewById(R.id.magic_image);
        // Type 3 with position 7 shows the matching template; it is fitted so it fills the frame
        // along at least one axis.
        assertColor(color(R.drawable.template_08), template.getBitmap(), .5f, .5f);
        View frame = shown.findViewById(R.id.fl_picture_editor);
        assertTrue(template.getWidth() == frame.getWidth() || template.getHeight() == frame.getHeight());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted before this editor opens, so saving needs no prompt.
        PictureEditorActivity editor = open(new Intent().putExtra("type", 2).putExtra("checkPos", 19));
        idle();
        // The editor is first closed back to its default panel, then background item 4 and
        // graffiti colour item 1 are picked.
        editor.findViewById(R.id.cancel_graffiti).performClick();
        idle();
        tap(editor, R.id.recycler_background, 4);
        tap(editor, R.id.recycler_graffiti, 1);
        View graffiti = editor.findViewById(R.id.graffiti_view);
        View picture = editor.findViewById(R.id.magic_image);
        stroke(graffiti, picture);
        Bitmap drawn = save(editor);
        int background = color(R.drawable.template_05);
        // The stroke ends at 40% of the width, so 15% must show the black line while 50% and a
        // point below the line keep the background.
        assertColor(Color.BLACK, drawn, .15f, .25f);
        assertColor(background, drawn, .5f, .25f);
        assertColor(background, drawn, .15f, .5f);

        editor.findViewById(R.id.ib_graffiti_rubber).performClick();
        widest(editor.findViewById(R.id.seek_bar_graffiti));
        stroke(graffiti, picture);
        // With the rubber at the widest size the same stroke restores the background, and this
        // type writes no database rows.
        assertColor(background, save(editor), .15f, .25f);
        assertEquals(0, rows().size());
    }
}
