/*
 * The caller attaches a listener after construction. Each of the two buttons is routed to its
 * matching listener method.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.yc.gamebox.R;

/**
 * Bottom menu on a comment: reply or cancel. Either choice closes the dialog first.
 */
public class ReplyDetailDialog extends BaseDialog {

    /**
     * May stay null. A tap then only closes the dialog.
     */
    public ReplyClickListener listener;

    public ReplyDetailDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reply_detail;
    }

    @Override
    public void initViews() {
        // This runs inside the BaseDialog constructor after setContentView, so the window already
        // exists. It is pinned to the bottom at full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.tv_reply, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dismissed before calling back, so the listener can open another dialog or screen while
        // this one is no longer showing.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reply:
                listener.onReply();
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;
        }
    }

    public void setReplyClickListener(ReplyClickListener listener) {
        this.listener = listener;
    }

    public interface ReplyClickListener {
        void onReply();

        void onCancel();
    }
}
