/*
 * Reacts to reward video ad events for the cash-out screen and logs each event to UserActionLog.
 * onComplete sets the activity's checking flag, and onDismissed reads it: a set flag triggers the
 * cash-out, and otherwise a toast says the task is unfinished. onNoAd shows the ad error in a
 * toast.
 */
package app.controller.callbacks.activity;

import android.util.Log;

import com.kk.utils.VUiKit;
import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.CashActivity;
import com.yc.gamebox.log.UserActionLog;

public class CashAdCallback implements AdCallback {
    public final CashActivity activity;

    public CashAdCallback(CashActivity cashActivity) {
        this.activity = cashActivity;
    }

    @Override
    public void onPresent() {
        UserActionLog.sendLog(activity, "show", "穿山甲激励视频广告");
    }

    @Override
    public void onClick() {
        UserActionLog.sendLog(activity, "click", "穿山甲激励视频广告");
    }

    @Override
    public void onComplete() {
        // The flag must be set here, before the dismissal, so that onDismissed sees a fully
        // watched video.
        CashActivity.setChecking(activity, true);
        UserActionLog.sendLog(activity, "complete", "穿山甲激励视频广告");
    }

    @Override
    public void onDismissed() {

        if (CashActivity.isChecking(activity)) {
            // The cash-out is deferred 50 ms through VUiKit instead of running inside the dismiss
            // callback.
            VUiKit.postDelayed(50, () -> CashActivity.triggerCashOut(activity));
        } else {
            ToastCompat.showCenter(activity, "任务未完成");
        }
        UserActionLog.sendLog(activity, "close", "穿山甲激励视频广告");
    }

    @Override
    public void onNoAd(AdError adError) {
        ToastCompat.showCenter(activity.getContext(), "任务未完成" + adError.getMessage());
        Log.i("TaskFragment", "onNoAd: " + adError.getMessage());
        UserActionLog.sendLog(activity, "noad", "穿山甲激励视频广告");
    }

}
