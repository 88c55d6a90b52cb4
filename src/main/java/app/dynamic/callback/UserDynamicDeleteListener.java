/*
 * Button handler for a DynamicTipDialog, bound to a UserDynamicFragment and a list position.
 * Confirming passes that position to toggleFollowAt. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.UserDynamicFragment;

public class UserDynamicDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final UserDynamicFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public UserDynamicDeleteListener(UserDynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        UserDynamicFragment.toggleFollowAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
