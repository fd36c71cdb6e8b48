/*
 * ViewPager2 adapter that returns page fragments from a BaseFragment list by position, with the
 * item count equal to the size of that list.
 */
package com.galtano.manufacture.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galtano.manufacture.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private ArrayList<BaseFragment> fragments;

    protected FragmentAdapter2() {
        super((Fragment) null);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment instance already stored at this position rather than creating a new
        // one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
