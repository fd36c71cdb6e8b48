// Stand-in for MagicShow's FilterTypeHelper (not served by Maven Central): platform resources for the name and thumbnail, as the stand-in has none.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {
    public static int FilterType2Name(MagicFilterType t) {
        return android.R.string.untitled;
    }

    public static int FilterType2Thumb(MagicFilterType t) {
        return android.R.drawable.ic_menu_gallery;
    }
}
