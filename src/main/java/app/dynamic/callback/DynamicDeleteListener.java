/*
 * Button handler for a DynamicTipDialog, bound to a DynamicFragment and a list position.
 * Confirming hands that position to toggleFollowAt. Cancelling leaves everything unchanged.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.DynamicFragment;

public class DynamicDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final DynamicFragment fragment;
    public final int position;

    public DynamicDeleteListener(DynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        DynamicFragment.toggleFollowAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
