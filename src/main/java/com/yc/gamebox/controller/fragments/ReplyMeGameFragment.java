/*
 * Gives BaseReplyMeFragment Config's game reply URL through getLoadUrl; initViews adds nothing to
 * the inherited setup.
 */
package com.yc.gamebox.controller.fragments;

import com.yc.gamebox.constant.Config;

public class ReplyMeGameFragment extends BaseReplyMeFragment {
    @Override
    public String getLoadUrl() {
        return Config.MESSAGE_REPLY_ME_GAME_URL;
    }

    @Override
    public void initViews() {
        super.initViews();
    }
}
