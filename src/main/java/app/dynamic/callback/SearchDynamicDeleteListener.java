/*
 * Button handler for a DynamicTipDialog, bound to a SearchDynamicFragment and a list position.
 * Confirming passes that position to followItem. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.SearchDynamicFragment;

public class SearchDynamicDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final SearchDynamicFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public SearchDynamicDeleteListener(SearchDynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        SearchDynamicFragment.followItem(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
