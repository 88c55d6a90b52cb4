/*
 * Header for a game list showing a time value, a played-games count, and a usage on/off switch
 * image with two text rows beside it. Clicks on the switch go to an OnUsageClick listener, but the
 * image itself does not change on click; the owner must call setIvUsageState or setInfo to redraw
 * it. setUIVisible shows or hides the switch together with both text rows.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.DateUtils;

import java.util.concurrent.TimeUnit;

public class PersonCenterGameHeadView extends BaseView {

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.iv_usage_state)
    public ImageView mIvUsageState;
    @BindView(R.id.tv_played_game)
    public TextView mTvPlayedGame;
    @BindView(R.id.tv_1)
    public TextView mTv1;
    @BindView(R.id.tv_2)
    public TextView mTv2;

    public PersonCenterGameHeadView(Context context) {
        super(context);
    }

    public PersonCenterGameHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_person_center_game_head;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);

        // throttleFirst lets only the first click in each CLICK_LIMIT millisecond window through.
        // The listener is read on each click, so it may be set after initViews.
        RxView.clicks(mIvUsageState).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (usageClickListener != null)
                usageClickListener.onClick();
        });
    }

    public void setInfo(String gameNum, String timestamp, boolean usageState) {
        mTvTime.setText(DateUtils.timestamp2Hour(timestamp));
        // A gameNum of 12 yields the fixed label followed by (12); a null gameNum makes concat
        // throw NullPointerException.
        mTvPlayedGame.setText("玩过的游戏(".concat(gameNum).concat(")"));
        if (usageState)
            mIvUsageState.setImageResource(R.mipmap.switch_on);
        else
            mIvUsageState.setImageResource(R.mipmap.switch_off);
    }

    public void setIvUsageState(boolean usageState) {
        if (usageState)
            mIvUsageState.setImageResource(R.mipmap.switch_on);
        else
            mIvUsageState.setImageResource(R.mipmap.switch_off);
    }

    public OnUsageClick usageClickListener;

    public void setOnUsageClick(OnUsageClick usageClickListener) {
        this.usageClickListener = usageClickListener;
    }

    public void setUIVisible(boolean state) {
        // GONE rather than INVISIBLE, so the three views also give up their layout space.
        mIvUsageState.setVisibility(state ? View.VISIBLE : View.GONE);
        mTv1.setVisibility(state ? View.VISIBLE : View.GONE);
        mTv2.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public interface OnUsageClick {
        void onClick();
    }
}
