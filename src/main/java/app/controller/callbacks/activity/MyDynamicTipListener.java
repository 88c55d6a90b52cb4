/*
 * Answers the confirmation dialog for one entry in the user's own dynamics list: confirming
 * removes the entry at the stored position through MyDynamicActivity, and cancelling does nothing.
 */
package app.controller.callbacks.activity;

import com.yc.gamebox.controller.activitys.MyDynamicActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;

public class MyDynamicTipListener implements DynamicTipDialog.OnBtnClickListener {

    public final MyDynamicActivity activity;
    /**
     * The position is fixed when the dialog opens, so it must still point at the same entry when
     * sure runs.
     */
    public final int position;

    public MyDynamicTipListener(MyDynamicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void sure() {
        MyDynamicActivity.removeDynamicAt(activity,position);
    }

    @Override
    public void cancel() {

    }
}
