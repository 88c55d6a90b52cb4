/*
 * Backs a ViewPager with a fixed list of BaseFragment pages: the page count and each page come
 * straight from the list given to the constructor, and the behavior flag is passed unchanged to
 * FragmentPagerAdapter.
 */
package com.yc.gamebox.view.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yc.gamebox.controller.fragments.BaseFragment;

import java.util.List;

public class ListFragmentStateAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;

    public ListFragmentStateAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the backing list itself, so edits made through it change what getCount and getItem
     * see.
     */
    public List<BaseFragment> getData() {
        return fragments;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
