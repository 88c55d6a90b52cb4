/*
 * Button handler for a DynamicTipDialog, bound to a ResultUserFragment and a list position.
 * Confirming passes that position to toggleFollowAt. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.ResultUserFragment;

public class ResultUserDeleteListener  implements DynamicTipDialog.OnBtnClickListener {
    public final ResultUserFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public ResultUserDeleteListener(ResultUserFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        ResultUserFragment.toggleFollowAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
