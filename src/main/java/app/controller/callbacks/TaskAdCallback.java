package app.controller.callbacks;

import android.util.Log;

import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.BaseAndroidInterface;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.log.UserActionLog;

public class TaskAdCallback implements AdCallback {
    public final BaseAndroidInterface controller;
    public final int taskId;

    public TaskAdCallback(BaseAndroidInterface controller, int taskId) {
        this.controller = controller;
        this.taskId = taskId;
    }

    @Override
    public void onPresent() {
        // The controller's context must be a BaseActivity, or this cast throws.
        UserActionLog.sendLog((BaseActivity) controller.mContext, "show", "穿山甲激励视频广告");
    }

    @Override
    public void onClick() {
        UserActionLog.sendLog((BaseActivity) controller.mContext, "click", "穿山甲激励视频广告");
    }

    @Override
    public void onComplete() {
        // Set only when the reward video finishes; seeAd clears it as each video starts. onDismissed
        // reads it to choose between reporting the task and showing a toast.
        controller.enabled = true;
    }

    @Override
    public void onDismissed() {
        if (controller.enabled) {
            if (BaseAndroidInterface.getWebView(controller) != null) {
                controller.mLoadingDialog.dismiss();
                // Calls the page's receiveTask with this taskId and the status value 2.
                String callback = "window:receiveTask(" + taskId + ",2)";
                BaseAndroidInterface.getWebView(controller).evaluateJavascript(callback, s -> {
                });
            }
        } else {
            postToUi(() -> {
                controller.mLoadingDialog.dismiss();
                ToastCompat.showCenter(controller.mContext, "任务未完成");
            });
        }
    }

    @Override
    public void onNoAd(AdError adError) {
        postToUi(() ->
        {
            controller.mLoadingDialog.dismiss();
            ToastCompat.showCenter((BaseActivity) controller.mContext, "任务未完成" + adError.getMessage());
        });
        // Logged immediately, while the UI work above runs later on the posted thread.
        Log.i("TaskFragment", "onNoAd: " + adError.getMessage());
    }

    // Goes through the web view's post, or the main looper when there is no web view, so the
    // dialog and toast run on the UI thread.
    private void postToUi(Runnable r) {
        if (BaseAndroidInterface.getWebView(controller) != null) {
            BaseAndroidInterface.getWebView(controller).post(r);
        } else {
            VUiKit.post(r);
        }
    }
}
