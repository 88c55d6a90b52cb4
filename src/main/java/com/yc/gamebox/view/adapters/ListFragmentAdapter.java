/*
 * Serves a list of prebuilt BaseFragment pages to a classic ViewPager through
 * FragmentPagerAdapter. The behavior flag is passed to the superclass unchanged.
 */
package com.yc.gamebox.view.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yc.gamebox.controller.fragments.BaseFragment;

import java.util.List;

public class ListFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself. getData returns the same reference, and getCount reads its
     * current size.
     */
    public List<BaseFragment>  fragments;
    public  ListFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    public List<BaseFragment> getData(){
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance already in the list at that position instead of building a
        // new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
