// Stand-in for MagicShow's FilterTypeHelper (not served by Maven Central): b() = thumbnail drawable, a() = name string, platform resources as the stand-in has none.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class b {
    public static int a(MagicFilterType t) {
        return android.R.string.untitled;
    }

    public static int b(MagicFilterType t) {
        return android.R.drawable.ic_menu_gallery;
    }
}
