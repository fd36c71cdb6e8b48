// Stand-in for the doris media picker (not served by Maven Central): what to pick (image or audio), how many, and the request code handed back.
package com.doris.media.picker.model;

public class MediaPickerParameter {
    public String type = "image/*";
    public int min = 1;
    public int max = 1;
    public int requestCode;

    public MediaPickerParameter image() {
        type = "image/*";
        return this;
    }

    public MediaPickerParameter audio() {
        type = "audio/*";
        return this;
    }

    public MediaPickerParameter min(int min) {
        this.min = min;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
