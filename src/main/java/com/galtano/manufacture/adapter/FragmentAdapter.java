/*
 * Pager adapter that serves a list of BaseFragment pages by index to a FragmentPagerAdapter. Page
 * titles come from the titles list only when its size matches the page count.
 */
package com.galtano.manufacture.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galtano.manufacture.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (fragments == null) this.fragments = new ArrayList<>();
    }

    //返回Fragment数量
    @Override
    public int getCount() {
        return fragments.size();
    }

    //返回FragmentIndex指定的Fragment
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    //页面标题
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is null or has another length, e.g. 2 titles for 3 pages, the superclass's
        // title is returned for every page.
        if (titles == null || titles.size() != fragments.size()) return super.getPageTitle(position);
        return titles.get(position);
    }

}
