/*
 * Shows a points-earned dialog whose score line, message and button title are set by callers.
 * Clicks become throttled streams in initViews. The go button calls the listener's onClick if a
 * TaskListener was set, and otherwise opens the task screen through CommonUtils. The cancel image
 * calls onClose if a listener is set. Both buttons then dismiss the dialog.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

/**
 * 领取积分成功弹窗
 */
public class TaskDialog extends BaseDialog {

    @BindView(R.id.tv_score)
    public TextView mScoreTv;

    @BindView(R.id.tv_msg)
    public TextView msgTv;

    /**
     * 跳转按钮
     */
    @BindView(R.id.tv_go_receive)
    public TextView mReceiveTV;

    /**
     * 取消按钮
     */
    @BindView(R.id.iv_cancel)
    public ImageView mCancelIv;

    /**
     * 跳转回调
     */
    public TaskListener listener;

    public TaskDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_success;
    }

    @Override
    public void initViews() {
        // throttleFirst passes the first click and ignores further clicks for 200 ms, so a double
        // tap cannot fire the callback and dismiss twice.
        RxView.clicks(mReceiveTV).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (listener != null) {
                listener.onClick();
            } else {
                // With no listener set, the button falls back to opening the task activity.
                CommonUtils.startTaskActivity();
            }
            dismiss();
        });
        RxView.clicks(mCancelIv).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
        RxView.clicks(mCancelIv).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
    }

    public void setMsg(String msg) {
        msgTv.setText(msg);
    }

    /**
     * The argument is shown after a plus sign, so show("20") displays "+20". The text is set
     * before show so the dialog appears with it already in place.
     */
    public void show(String msg) {
        mScoreTv.setText("+" + msg);
        show();
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    public void setBtnTitle(String btntitle) {
        mReceiveTV.setText(btntitle);
    }

    /**
     * Callback for the two buttons; when set, it replaces the go button's default navigation to
     * the task screen.
     */
    public interface TaskListener {
        void onClick();

        void onClose();
    }
}
