// Stand-in for PhotoMovie's PhotoSource (not served by Maven Central): the list of photos.
package com.hw.photomovie.d;

import java.util.List;

public class d_2 {
    public final List<b> list;

    public d_2(List<b> list) {
        this.list = list;
    }
}
