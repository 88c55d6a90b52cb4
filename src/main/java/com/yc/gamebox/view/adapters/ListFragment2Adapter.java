/*
 * Serves a list of BaseFragment pages, built by the caller, to a ViewPager2. The page count and
 * each page come directly from the list passed in.
 */
package com.yc.gamebox.view.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.yc.gamebox.controller.fragments.BaseFragment;

import java.util.List;

public class ListFragment2Adapter extends FragmentStateAdapter {

    /**
     * Holds the caller's list itself, and getData returns this same reference.
     */
    public List<BaseFragment> fragments;

    public  ListFragment2Adapter(FragmentActivity activity, List<BaseFragment> fragments){
        super(activity);
        this.fragments = fragments;
    }

    public List<BaseFragment> getData(){
        return fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance at that position instead of creating a new fragment. A
        // position outside the list makes get throw.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
