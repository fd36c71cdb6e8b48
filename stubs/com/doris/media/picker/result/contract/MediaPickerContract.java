// Stand-in for the doris media picker (not served by Maven Central): asks the platform's picker and returns the picked files.
// file:// answers are used in place, content:// answers are copied to the cache folder.
package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context;
    private MediaPickerParameter parameter;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        this.context = context.getApplicationContext();
        parameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> data = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) add(data, clip.getItemAt(i).getUri());
            } else if (intent.getData() != null) {
                add(data, intent.getData());
            }
        }
        return new MediaPickerResult(parameter.requestCode, data, data.size() >= parameter.min);
    }

    private void add(ArrayList<MediaModel> data, Uri uri) {
        if (data.size() >= parameter.max) return;
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            data.add(new MediaModel(file.getPath(), file.getName()));
            return;
        }
        String name = uri.getLastPathSegment();
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        try {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) name = c.getString(0);
            }
            File file = File.createTempFile("pick", "_" + name, dir);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            data.add(new MediaModel(file.getPath(), name));
        } catch (IOException | RuntimeException e) {
            Log.w("MediaPicker", "cannot read " + uri, e);
        }
    }
}
