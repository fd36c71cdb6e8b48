/*
 * Builds the filter choices as icon and title pairs from two parallel arrays, and maps a chosen
 * icon back to a photomovie filter. The icon resource id is the key: initFilter compares it with
 * the array entries.
 */
package com.galtano.manufacture.entity;

import com.galtano.manufacture.R;
import com.hw.photomovie.moviefilter.CameoMovieFilter;
import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.KuwaharaMovieFilter;
import com.hw.photomovie.moviefilter.LutMovieFilter;
import com.hw.photomovie.moviefilter.SnowMovieFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterModel {
    /**
     * ICONS and TITLES are matched by index, and the loop is bounded by ICONS. Both arrays must
     * therefore keep the same length and order.
     */
    private static final int[] ICONS = {R.drawable.filter_01, R.drawable.filter_02, R.drawable.filter_03,
            R.drawable.filter_04, R.drawable.filter_05, R.drawable.filter_06};
    private static final String[] TITLES = {"原图", "黑白", "油画", "雪花", "胶片", "浮雕"};
    private final int icon;
    private final String title;

    private FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public static List<FilterModel> getAlbumModel() {
        List<FilterModel> list = new ArrayList<>();
        for (int i = 0; i < ICONS.length; i++) list.add(new FilterModel(ICONS[i], TITLES[i]));
        return list;
    }

    /**
     * ICONS[0], or any icon not in ICONS, returns null. For example, ICONS[1] gives a
     * GrayMovieFilter and ICONS[4] gives a LutMovieFilter of type A.
     */
    public static IMovieFilter initFilter(int icon) {
        if (icon == ICONS[1]) return new GrayMovieFilter();
        if (icon == ICONS[2]) return new KuwaharaMovieFilter();
        if (icon == ICONS[3]) return new SnowMovieFilter();
        if (icon == ICONS[4]) return new LutMovieFilter(LutMovieFilter.LutType.A);
        if (icon == ICONS[5]) return new CameoMovieFilter();
        return null;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
