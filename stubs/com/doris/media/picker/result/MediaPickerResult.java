// Stand-in for the doris media picker (not served by Maven Central): the picked files and the request code of the launch.
package com.doris.media.picker.result;

import com.doris.media.picker.model.MediaModel;

import java.util.ArrayList;

public class MediaPickerResult {
    private final int requestCode;
    private final ArrayList<MediaModel> data;
    private final boolean picker;

    public MediaPickerResult(int requestCode, ArrayList<MediaModel> data, boolean picker) {
        this.requestCode = requestCode;
        this.data = data;
        this.picker = picker;
    }

    public boolean isPicker() {
        return picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }
}
