/*
 * Inflates the empty-search layout and sets up nothing else, since initViews is empty.
 */
package com.yc.gamebox.controller.fragments;

import com.yc.gamebox.R;

public class SearchEmptyFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_empty;
    }

    @Override
    public void initViews() {

    }
}
