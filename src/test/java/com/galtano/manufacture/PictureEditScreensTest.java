/*
 * Robolectric tests for the picture editor host screen and its five step editors: background,
 * graffiti, stickers, text and mosaic. Before each test the shared history in EditorResources
 * holds a red original followed by a green later step, and editors are opened at step 0 so they
 * edit the original. The sure helper confirms an editor and checks that the history was cut back
 * to the original plus the new result, dropping the later step, while the cancel test checks that
 * history stays untouched. The host tests follow a picture through launching an editor, receiving
 * its result, stepping back and forward, a hold-to-compare button and saving.
 */
package com.galtano.manufacture;

import static com.galtano.manufacture.PhotoScreensTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtano.manufacture.activity.picture.edit.BackgroundActivity;
import com.galtano.manufacture.activity.picture.edit.GraffitiActivity;
import com.galtano.manufacture.activity.picture.edit.MosaicActivity;
import com.galtano.manufacture.activity.picture.edit.PictureEditActivity;
import com.galtano.manufacture.activity.picture.edit.StickersActivity;
import com.galtano.manufacture.activity.picture.edit.WrittenActivity;
import com.galtano.manufacture.util.EditorResources;
import com.galtano.manufacture.view.MosaicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditScreensTest {
    /**
     * Instance fields, so JUnit builds fresh 100x80 bitmaps for every test; the mosaic test paints
     * stripes onto its own copy.
     */
    private final Bitmap original = bitmap(100, 80, Color.RED);
    private final Bitmap undone = bitmap(100, 80, Color.GREEN);

    @Before
    public void setUp() {
        EditorResources.history.clear();
        EditorResources.history.addAll(Arrays.asList(original, undone));
    }

    private static <T extends Activity> T open(Class<T> c) {
        // Step 0 points editors at the first history entry, the red original.
        return start(c, new Intent().putExtra("currentStep", 0));
    }

    private Bitmap sure(Activity a) {
        a.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        // Confirming must return RESULT_OK and finish, leaving pictureEdit starting with the
        // original and history at exactly two entries whose last is the edited picture; that entry
        // is returned for pixel checks.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(Arrays.asList(original), EditorResources.pictureEdit.subList(0, 1));
        assertEquals(2, EditorResources.history.size());
        assertFalse(EditorResources.history.getLast().sameAs(original));
        return EditorResources.history.getLast();
    }

    private static PictureEditActivity editor(Intent extras) throws Exception {
        // The source is a 400x320 red PNG; the method blocks until the editor shows it, since it
        // loads asynchronously.
        PictureEditActivity a = start(PictureEditActivity.class, extras.putExtra("path", png(400, 320, Color.RED)));
        TestSupport.await(() -> ((ImageView) a.findViewById(R.id.iv_picture_edit)).getDrawable() != null);
        return a;
    }

    private static Bitmap shown(Activity a) {
        // Reads the bitmap the editor is currently showing, which tests compare by identity with
        // entries of pictureEdit.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_picture_edit)).getDrawable()).getBitmap();
    }

    @Test
    public void editorOpensEditorsWalksHistoryAndSaves() throws Exception {
        PictureEditActivity a = editor(new Intent());
        // Opening the editor records the loaded picture as the only step.
        assertEquals(1, EditorResources.pictureEdit.size());
        List<Integer> buttons = Arrays.asList(R.id.ib_picture_edit1, R.id.ib_picture_edit2, R.id.ib_picture_edit3, R.id.ib_picture_edit4);
        List<Class<?>> editors = Arrays.asList(GraffitiActivity.class, WrittenActivity.class, BackgroundActivity.class, StickersActivity.class);
        Intent next = null;
        // Runs from the last button down so that, after the loop, next holds the graffiti intent
        // for button 1; every launched editor is asked to work on step 0.
        for (int i = 3; i >= 0; i--) {
            a.findViewById(buttons.get(i)).performClick();
            next = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(editors.get(i).getName(), next.getComponent().getClassName());
            assertEquals(0, next.getIntExtra("currentStep", -1));
        }
        // The recorded intent is reused to start the graffiti editor directly, standing for the
        // screen the host would open.
        GraffitiActivity graffiti = start(GraffitiActivity.class, next);
        stroke(graffiti.findViewById(R.id.biv_picture_edit));
        graffiti.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        // Delivering RESULT_OK makes the host append the edited picture as step 1 and show it.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        Bitmap edited = EditorResources.pictureEdit.get(1);
        assertSame(edited, shown(a));
        // Back shows step 0 and the button after it shows step 1 again, both by the same bitmap
        // objects.
        a.findViewById(R.id.ib_picture_edit_back).performClick();
        assertSame(EditorResources.pictureEdit.get(0), shown(a));
        a.findViewById(R.id.ib_picture_edit_reback).performClick();
        assertSame(edited, shown(a));

        View contrast = a.findViewById(R.id.ib_picture_edit_contrast);
        long t = SystemClock.uptimeMillis();
        // While the contrast button is held the edited image view is hidden; releasing it shows
        // the view again.
        contrast.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, a.findViewById(R.id.iv_picture_edit).getVisibility());
        contrast.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_picture_edit).getVisibility());

        a.findViewById(R.id.ib_picture_edit_save).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Height 320 matches the source PNG, and a completed save clears the step list.
        assertEquals(320, lastSaved().getHeight());
        assertTrue(EditorResources.pictureEdit.isEmpty());
    }

    @Test
    public void splicingReturnsSavedPathAndUneditedSaveWritesNothing() throws Exception {
        // In splicing mode confirming returns the saved file's path to the caller instead of
        // saving into the gallery flow.
        PictureEditActivity splicing = editor(new Intent().putExtra("isSplicing", true));
        splicing.findViewById(R.id.tv_picture_edit_sure).performClick();
        TestSupport.await(splicing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(splicing).getResultCode());
        String path = shadowOf(splicing).getResultIntent().getStringExtra("path");
        assertEquals(400, BitmapFactory.decodeFile(path).getWidth());

        File slow = new File(app().getCacheDir(), "slow.png");
        // A named pipe makes the editor's read block until a writer opens it, so the test controls
        // when the picture finishes loading.
        assertEquals(0, new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor());
        PictureEditActivity typed = start(PictureEditActivity.class,
                new Intent().putExtra("type", 4).putExtra("path", slow.getPath()));
        // With type 4 the host must not start the stickers editor before its picture has loaded.
        assertNull(shadowOf(typed).peekNextStartedActivityForResult());
        try (FileOutputStream out = new FileOutputStream(slow)) {
            original.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.await(() -> shadowOf(typed).peekNextStartedActivityForResult() != null);
        // Once the PNG is written the load completes, one step is recorded and the stickers editor
        // is launched.
        assertEquals(1, EditorResources.pictureEdit.size());
        assertEquals(StickersActivity.class.getName(),
                shadowOf(typed).getNextStartedActivityForResult().intent.getComponent().getClassName());
        typed.findViewById(R.id.ib_picture_edit_save).performClick();
        TestSupport.await(typed::isFinishing);
        assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        // Saving with no edits shows this toast and finishes; the directory must hold exactly one
        // file, so this save added none.
        assertEquals(1, saved().length);
    }

    @Test
    public void backgroundPutsTheChosenBackgroundBehindThePicture() {
        BackgroundActivity a = open(BackgroundActivity.class);
        clickItem(a, R.id.recycler_picture_edit_item, 0);
        // The first background's top-left pixel is the colour expected around the picture, at (2,
        // 2), while the centre keeps the red original.
        int colour = BitmapFactory.decodeResource(app().getResources(), R.drawable.background_01).getPixel(0, 0);
        Bitmap out = sure(a);
        assertEquals(colour, out.getPixel(2, 2));
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
    }

    @Test
    public void graffitiDrawsInThePickedColour() {
        GraffitiActivity a = open(GraffitiActivity.class);
        clickItem(a, R.id.recycler_picture_edit_item, 1);
        stroke(a.findViewById(R.id.biv_picture_edit));
        // The stroke passes the centre (50, 40) of the 100x80 picture, so the picked colour must
        // bring red there below half.
        assertTrue(Color.red(sure(a).getPixel(50, 40)) < 128);
    }

    @Test
    public void stickersAddsTheTappedSticker() {
        StickersActivity a = open(StickersActivity.class);
        clickItem(a, R.id.recycler_picture_edit_item, 0);
        int colour = BitmapFactory.decodeResource(app().getResources(), R.drawable.sticker_01).getPixel(0, 0);
        assertEquals(colour, sure(a).getPixel(50, 40));
    }

    @Test
    public void writtenAddsTheTypedText() {
        WrittenActivity a = open(WrittenActivity.class);
        // Picks item 1 from the first list, then taps the text placeholder, which opens a dialog
        // for typing.
        clickItem(a, R.id.recycler_picture_edit_item1, 1);
        a.findViewById(R.id.tv_picture_edit_item).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_written_content)).setText("Hi");
        dialog.findViewById(R.id.tv_written_sure).performClick();
        // Confirming the typed text hides the placeholder view.
        assertEquals(View.GONE, a.findViewById(R.id.tv_picture_edit_item).getVisibility());
        sure(a);
    }

    @Test
    public void mosaicPixelatesAndUndoesStrokes() {
        // Blue on even columns and red on odd ones, so any averaging over a block changes
        // neighbouring pixels.
        for (int x = 0; x < 100; x += 2) for (int y = 0; y < 80; y++) original.setPixel(x, y, Color.BLUE);
        MosaicActivity a = open(MosaicActivity.class);
        MosaicView view = a.findViewById(R.id.mv_picture_edit);
        stroke(view);
        // Undo after one stroke, and clear after another, must each restore the unchanged
        // original.
        a.findViewById(R.id.ib_picture_edit_item_back).performClick();
        assertTrue(view.getImageBitmap().sameAs(original));
        stroke(view);
        a.findViewById(R.id.ib_picture_edit_item_clear).performClick();
        assertTrue(view.getImageBitmap().sameAs(original));
        stroke(view);
        Bitmap out = sure(a);
        // Pixels 50 and 51 started blue and red; equal values show one mosaic block now covers
        // both.
        assertEquals(out.getPixel(50, 40), out.getPixel(51, 40));
    }

    @Test
    public void cancelLeavesHistoryUnchanged() {
        // Each editor, cancelled right after opening, must finish with RESULT_CANCELED and leave
        // both history entries in place and in order.
        for (Class<? extends Activity> c : Arrays.asList(BackgroundActivity.class, GraffitiActivity.class,
                StickersActivity.class, WrittenActivity.class, MosaicActivity.class)) {
            Activity a = open(c);
            a.findViewById(R.id.ib_picture_edit_item_cancel).performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
            assertEquals(Arrays.asList(original, undone), EditorResources.history);
        }
    }
}
