/*
 * Handles the result of a cash-out request for a TaskIndexFragment. A non-null result with code 1
 * refreshes the index and tasks, then opens CashSuccessActivity with the daily sign wrapper's
 * cash-out amount. Any other result shows the server message, or a fixed failure text when the
 * result is null.
 */
package app.dynamic.callback;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.CashSuccessActivity;
import com.yc.gamebox.controller.fragments.TaskIndexFragment;

import rx.Observer;

public class CashOutObserver implements Observer<ResultInfo<String>> {
    public final TaskIndexFragment fragment;

    public CashOutObserver(TaskIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(ResultInfo<String> result) {
        if (null != result && result.getCode() == 1) {
            TaskIndexFragment.refreshIndex(this.fragment);
            TaskIndexFragment.loadHbTasksByOaid(this.fragment);

            CashSuccessActivity.start(fragment.getContext(),
                    TaskIndexFragment.getDailySignWrapper(fragment).getCashOutMoney());
        } else {
            ToastCompat.show(fragment.getContext(), null == result ? "领取失败" : result.getMsg());
        }
    }

    @Override
    public void onCompleted() {
        // RxJava calls onCompleted after onNext only on success, and calls onError instead on
        // failure, so the loading dialog closes on both paths.
        fragment.mLoadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        fragment.mLoadingDialog.dismiss();
        ToastCompat.show(fragment.getContext(), "领取失败");
    }
}
