/*
 * Button handler for a DynamicTipDialog, bound to a TopicChildFragment and a list position.
 * Confirming passes that position to toggleSubscriptionAt. Cancelling changes nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.TopicChildFragment;

public class TopicChildDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final TopicChildFragment fragment;
    /**
     * Captured once, when the handler is built.
     */
    public final int position;

    public TopicChildDeleteListener(TopicChildFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        TopicChildFragment.toggleSubscriptionAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
