/*
 * Handles the result of a reward request for one dynamic shown in a TopicDetailListFragment. Code
 * 1 marks the DynamicInfo as rewarded, refreshes its row and posts it on EventBus; any other code
 * shows the server message. The reward dialog closes after either outcome and also on error.
 */
package app.dynamic.callback;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.dialogs.DynamicRewardDialog;
import com.yc.gamebox.controller.fragments.TopicDetailListFragment;
import com.yc.gamebox.model.bean.DynamicInfo;
import com.yc.gamebox.view.adapters.DynamicAdapter;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class DynamicRewardObserver implements Observer<ResultInfo<String>> {
    public final TopicDetailListFragment fragment;
    public final DynamicInfo info;
    public final DynamicRewardDialog dialog;
    public final int position;

    public DynamicRewardObserver(TopicDetailListFragment fragment,
                                 DynamicInfo info, int position,
                                 DynamicRewardDialog dialog) {
        this.fragment = fragment;
        this.info = info;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
        // Do nothing
    }

    @Override
    public void onError(Throwable e) {
        // Report the failure and close the dialog.
        ToastCompat.show(fragment.getContext(), "打赏失败，请稍后重试");
        dialog.dismiss();
    }

    @Override
    public void onNext(ResultInfo<String> result) {
        if (result.getCode() == 1) {
            info.setIsReward(1);
            ToastCompat.show(fragment.getContext(),
                    "主人，打赏成功了！");
            DynamicAdapter adapter = fragment.adapter;
            // Adapter indices count header rows, so item 0 with one header becomes row 1. The "1"
            // payload lets the row rebind partially instead of fully.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), "1");
            // Posting the mutated DynamicInfo lets EventBus subscribers see isReward set to 1.
            EventBus.getDefault().post(info);
        } else {
            ToastCompat.show(fragment.getContext(), result.getMsg());
        }
        dialog.dismiss();
    }
}
