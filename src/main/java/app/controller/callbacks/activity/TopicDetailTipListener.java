/*
 * Answers the confirmation dialog on a topic detail screen: confirming toggles the topic
 * subscription through TopicDetailActivity, and cancelling leaves it unchanged.
 */
package app.controller.callbacks.activity;

import com.yc.gamebox.controller.activitys.TopicDetailActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;

public class TopicDetailTipListener implements DynamicTipDialog.OnBtnClickListener {

    public final TopicDetailActivity activity;

    public TopicDetailTipListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sure() {
        TopicDetailActivity.toggleSubscription(activity);
    }

    @Override
    public void cancel() {

    }
}
