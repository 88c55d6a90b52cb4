/*
 * Shows a reward-success dialog that loads an express ad into a container, shows the credits
 * gained and the current balance, and stops the user closing it until a three-second countdown has
 * finished. initViews starts the ad request through SAdSDK, connects the close icon to cancel()
 * and makes the dialog non-cancelable. show(String, String) fills in the texts, starts countDown
 * and displays the dialog. countDown posts itself on mTvClose once per second until
 * countdownSeconds reaches zero, then swaps the number for the close icon and makes the dialog
 * cancelable again.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kk.securityhttp.utils.LogUtil;
import com.yc.gamebox.R;
import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.ad.core.AdType;
import com.yc.gamebox.ad.core.SAdSDK;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class RewardTaskSuccessDialog extends BaseDialog {

    /**
     * Seconds left before closing is allowed. show does not reset it, so calling show again on the
     * same instance continues from the value left over; at 0 the close icon appears at once.
     */
    public int countdownSeconds = 3;

    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_desp)
    public TextView mTvDesp;
    @BindView(R.id.tv_my_score)
    public TextView mTvMyScore;
    @BindView(R.id.rl_ad_container)
    public FrameLayout mAdContainerFl;
    @BindView(R.id.tv_close)
    public TextView mTvClose;

    /**
     * Recursive one-second tick. Starting at 3, it shows "3", "2" and "1" about a second apart,
     * and on the fourth call (value 0) it hides the number, shows the close icon and makes the
     * dialog cancelable.
     */
    private void countDown() {
        if (countdownSeconds == 0) {
            mTvClose.setVisibility(View.GONE);
            mIvClose.setVisibility(View.VISIBLE);
            setCancelable(true);
        } else {
            mTvClose.setText(String.valueOf(countdownSeconds));
            // The delayed runnable runs on the UI thread through the view's handler, so the
            // decrement and the next call never overlap.
            mTvClose.postDelayed(() -> {
                countdownSeconds--;
                countDown();
            }, 1000);
        }
    }

    public RewardTaskSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // The ad SDK and the log calls need an Activity, not just the dialog's context.
        Activity activity = CommonUtils.findActivity(getContext());
        SAdSDK.getImpl().showAd(activity, AdType.EXPRESS, new AdCallback() {
            @Override
            public void onClick() {
                LogUtil.msg("onClick: ");
                // The cast assumes the host Activity is a BaseActivity; clicks and impressions are
                // reported through the user action log.
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext())
                        , "click", "穿山甲插屏广告_3:2样式");
            }

            @Override
            public void onComplete() {
                LogUtil.msg("onComplete: ");
            }

            @Override
            public void onDismissed() {
                LogUtil.msg("onDismissed: ");
            }

            @Override
            public void onNoAd(AdError error) {
                LogUtil.msg("onNoAd: adError " + error.getCode() + "    " + error.getMessage());
            }

            @Override
            public void onPresent() {
                LogUtil.msg("onPresent: ");
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext())
                        , "show", "穿山甲插屏广告_3:2样式");
            }
        }, mAdContainerFl);

        // throttleFirst passes only the first tap in each 200 ms window, so a quick double tap
        // calls cancel once.
        RxView.clicks(mIvClose).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> cancel());
        // Back and outside taps are blocked until countDown reaches zero and re-enables
        // cancelling.
        setCancelable(false);
    }

    public void show(String rewardCredits, String currentCredits) {
        // Html.fromHtml draws the reward amount in orange inside the message.
        String text = "恭喜获得<font color='#FF9B27'>+" + rewardCredits + "</font>积分";
        mTvDesp.setText(Html.fromHtml(text));

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        countDown();
        // Shows the balance next to its value divided by 1000, to two decimals: "2500" gives
        // "2500≈2.50". A non-numeric string makes parseFloat throw after the countdown has already
        // started.
        mTvMyScore.setText(currentCredits + "≈" + decimalFormat.format(Float.parseFloat(currentCredits) / 1000f));
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_money_task_success;
    }
}
