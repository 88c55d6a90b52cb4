/*
 * Button handler for a DynamicTipDialog, bound to a ResultDynamicFragment and a list position.
 * Confirming passes that position to followUserAt. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.ResultDynamicFragment;

public class ResultDynamicDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final ResultDynamicFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public ResultDynamicDeleteListener(ResultDynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        ResultDynamicFragment.followUserAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
