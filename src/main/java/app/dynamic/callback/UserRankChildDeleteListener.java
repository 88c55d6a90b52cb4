/*
 * Button handler for a DynamicTipDialog, bound to a UserRankChildFragment and a list position.
 * Confirming passes that position to toggleFollowAt. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.UserRankChildFragment;

public class UserRankChildDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final UserRankChildFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public UserRankChildDeleteListener(UserRankChildFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        UserRankChildFragment.toggleFollowAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
