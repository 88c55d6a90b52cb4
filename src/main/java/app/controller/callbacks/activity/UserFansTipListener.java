/*
 * Answers the confirmation dialog for one row of the fans list: confirming toggles following for
 * the user at the stored position, and cancelling does nothing.
 */
package app.controller.callbacks.activity;

import com.yc.gamebox.controller.activitys.UserFansActivity;
import com.yc.gamebox.controller.dialogs.DynamicTipDialog;

public class UserFansTipListener implements DynamicTipDialog.OnBtnClickListener {

    public final UserFansActivity activity;
    /**
     * The position is fixed when the dialog opens and must still match that row when sure runs.
     */
    public final int position;

    public UserFansTipListener(UserFansActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void sure() {
        UserFansActivity.toggleFollowAt(activity, position);
    }

    @Override
    public void cancel() {

    }
}
