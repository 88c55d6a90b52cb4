/*
 * Fragment that only supplies the game topic layout; initViews does no setup.
 */
package com.yc.gamebox.controller.fragments;

import com.yc.gamebox.R;

public class GameTopicFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_topic;
    }

    @Override
    public void initViews() {

    }
}
