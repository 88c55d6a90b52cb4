/*
 * Toggle image that shows a stored on/off setting read through UseTimeUtils.getIsOpenUseTime. A
 * click only notifies the listener, and the image changes only when setSwitch rereads the stored
 * value. The constructor inflates, binds and then draws the initial state, in that order.
 */
package com.yc.gamebox.view.wdigets;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.utils.UseTimeUtils;

import java.util.concurrent.TimeUnit;

public class GameTimeSwitchView extends ConstraintLayout {
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    public OnSwitchListener switchListener;

    public GameTimeSwitchView(Context context) {
        super(context);
        inflate(context, R.layout.view_game_time_switch, this);
        ButterKnife.bind(this);
        // Must run after binding, because it uses ivSwitch.
        initSwitch();
    }

    private void initSwitch() {
        boolean isOpenTime = UseTimeUtils.getIsOpenUseTime(getContext());
        if (isOpenTime) {
            ivSwitch.setImageDrawable(getContext().getDrawable(R.mipmap.switch_on));
        } else {
            ivSwitch.setImageDrawable(getContext().getDrawable(R.mipmap.switch_off));
        }

        // Accepts at most one click per 200 ms; the listener is not checked for null, so
        // setOnSwitchYouLike must be called before the first tap.
        RxView.clicks(ivSwitch)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(unit -> switchListener.onClick());
    }

    public void setOnSwitchYouLike(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Does the same read as initSwitch but adds no further click subscription.
     */
    public void setSwitch() {
        boolean isOpenTime = UseTimeUtils.getIsOpenUseTime(getContext());
        if (isOpenTime) {
            ivSwitch.setImageDrawable(getContext().getDrawable(R.mipmap.switch_on));
        } else {
            ivSwitch.setImageDrawable(getContext().getDrawable(R.mipmap.switch_off));
        }
    }

    public interface OnSwitchListener {
        void onClick();
    }
}
