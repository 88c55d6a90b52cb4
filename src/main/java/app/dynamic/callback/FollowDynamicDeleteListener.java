/*
 * Button handler for a DynamicTipDialog, bound to a FollowDynamicFragment and a list position.
 * Confirming calls triggerToggleFollow with that position. Cancelling does nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.FollowDynamicFragment;

public class FollowDynamicDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final FollowDynamicFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public FollowDynamicDeleteListener(FollowDynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        FollowDynamicFragment.triggerToggleFollow(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
