/*
 * Button handler for a DynamicTipDialog, tied to a CollectDynamicFragment and a list position.
 * Confirming logs the click and then passes the position to cancelCollectAt. Cancelling does
 * nothing.
 */
package app.dynamic.callback;

import com.yc.gamebox.controller.dialogs.DynamicTipDialog;
import com.yc.gamebox.controller.fragments.CollectDynamicFragment;
import com.yc.gamebox.log.UserActionLog;

public class CollectDynamicDeleteListener implements DynamicTipDialog.OnBtnClickListener {
    public final CollectDynamicFragment fragment;
    /**
     * Fixed at construction and not re-read if the list changes before the user confirms.
     */
    public final int position;

    public CollectDynamicDeleteListener(CollectDynamicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void sure() {
        UserActionLog.sendLog(fragment, "点击删除", "确定删除动态收藏");
        CollectDynamicFragment.cancelCollectAt(fragment, position);
    }

    @Override
    public void cancel() {

    }
}
