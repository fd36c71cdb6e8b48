// Stand-in for PhotoMovie's SimplePhotoData (not served by Maven Central): a local photo path.
package com.hw.photomovie.d;

import android.content.Context;

public class e_2 extends b {
    public e_2(Context c, String uri, int state) {
        super(uri);
    }
}
