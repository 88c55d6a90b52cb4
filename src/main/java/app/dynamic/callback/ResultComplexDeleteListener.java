/*
 * Button handler for a DynamicTipDialog, bound to a ResultComplexFragment and a list position.
 * Confirming passes that position to followUserOf. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.ResultComplexFragment;

public class ResultComplexDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final ResultComplexFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public ResultComplexDeleteListener(ResultComplexFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        ResultComplexFragment.followUserOf(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
