/*
 * Answers the confirmation dialog for one row of the followed-users list: confirming toggles
 * following for the user at the stored position, and cancelling does nothing.
 */
package app.controller.callbacks.activity;

import com.yc.gamebox.controller.activitys.UserFollowedActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;

public class UserFollowedTipListener implements DynamicTipDialog.OnBtnClickListener {

    public final UserFollowedActivity activity;
    /**
     * The position is fixed when the dialog opens and must still match that row when sure runs.
     */
    public final int position;

    public UserFollowedTipListener(UserFollowedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void sure() {
        UserFollowedActivity.toggleFollowAt(activity,position);
    }

    @Override
    public void cancel() {

    }
}
