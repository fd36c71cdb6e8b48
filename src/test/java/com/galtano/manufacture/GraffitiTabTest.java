/*
 * Checks that every way into the editor on Tab3Frament, a tap on one of the 20 grid templates or a
 * press of the diy or start button, opens PictureEditorActivity with the expected "type" and
 * "checkPos" extras. One host activity is kept in a field so assertEditor can read the intents it
 * started.
 */
package com.galtano.manufacture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtano.manufacture.activity.PictureEditorActivity;
import com.galtano.manufacture.fragment.Tab3Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraffitiTabTest {
    private FragmentActivity host;

    /**
     * Clicks the view, idles the looper and checks the next started intent. The checkPos default
     * of -1 tells a missing extra apart from position 0.
     */
    private void assertEditor(View clicked, int type, int checkPos) {
        clicked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(type, editor.getIntExtra("type", 0));
        assertEquals(checkPos, editor.getIntExtra("checkPos", -1));
    }

    @Test
    public void templatesAndDiyOpenTheEditor() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab3Frament()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = host.findViewById(R.id.list2);
        assertEquals(20, grid.getAdapter().getItemCount());
        // Tapping template 3 passes both type 3 and checkPos 3.
        assertEditor(grid.findViewHolderForAdapterPosition(3).itemView, 3, 3);
        // Both buttons pass type 2 and checkPos 19, the last index of the 20-item grid.
        assertEditor(host.findViewById(R.id.diy), 2, 19);
        assertEditor(host.findViewById(R.id.start), 2, 19);
    }
}
