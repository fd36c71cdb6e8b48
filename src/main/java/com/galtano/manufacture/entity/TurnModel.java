/*
 * Supplies the fixed list of slide transitions, each pairing an icon and a title with the
 * PhotoMovieType that drives it. type is public and final and is read directly, while icon and
 * title have getters.
 */
package com.galtano.manufacture.entity;

import com.galtano.manufacture.R;
import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;

import java.util.ArrayList;
import java.util.List;

public class TurnModel {
    private final int icon;
    private final String title;
    public final PhotoMovieType type;

    private TurnModel(int icon, String title, PhotoMovieType type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    /**
     * Returns a new list on each call, always in this order, so a list position maps to the same
     * type. The private constructor makes this the only source of instances.
     */
    public static List<TurnModel> getTurnModel() {
        List<TurnModel> list = new ArrayList<>();
        list.add(new TurnModel(R.drawable.turn_01, "左右平移", PhotoMovieType.HORIZONTAL_TRANS));
        list.add(new TurnModel(R.drawable.turn_02, "上下平移", PhotoMovieType.VERTICAL_TRANS));
        list.add(new TurnModel(R.drawable.turn_03, "融化", PhotoMovieType.THAW));
        list.add(new TurnModel(R.drawable.turn_04, "缩放", PhotoMovieType.SCALE));
        list.add(new TurnModel(R.drawable.turn_05, "缩放平移", PhotoMovieType.SCALE_TRANS));
        list.add(new TurnModel(R.drawable.turn_06, "百叶窗", PhotoMovieType.WINDOW));
        return list;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
