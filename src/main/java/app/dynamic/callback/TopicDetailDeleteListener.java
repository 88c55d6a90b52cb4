/*
 * Button handler for a DynamicTipDialog, bound to a TopicDetailListFragment and a list position.
 * Confirming passes that position to followDynamicAt. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.TopicDetailListFragment;

public class TopicDetailDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final TopicDetailListFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public TopicDetailDeleteListener(TopicDetailListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        TopicDetailListFragment.followDynamicAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
