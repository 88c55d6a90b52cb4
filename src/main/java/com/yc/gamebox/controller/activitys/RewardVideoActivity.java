/*
 * Shows the reward video layout through BaseActivity's layout hook; initViews adds nothing, so the
 * screen is just that layout.
 */
package com.yc.gamebox.controller.activitys;

import com.yc.gamebox.R;

public class RewardVideoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_video;
    }

    @Override
    public void initViews() {

    }
}
