// Stand-in for PhotoMovie's SimplePhotoData (not served by Maven Central): a local photo path.
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {
    public SimplePhotoData(Context c, String uri, int state) {
        super(uri);
    }
}
