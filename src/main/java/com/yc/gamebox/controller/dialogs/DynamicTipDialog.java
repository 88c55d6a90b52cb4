/*
 * Shows a confirm/cancel dialog with a message. initViews subscribes throttled clicks on both
 * buttons; each click calls the optional listener and then dismisses. onStart puts the
 * constructor's message into the text view, and the setters can relabel the buttons or change the
 * text.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.constant.Config;

import java.util.concurrent.TimeUnit;

public class DynamicTipDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.tv_del_msg)
    public TextView tvDelMsg;

    public final String msg;
    public OnBtnClickListener btnClickListener;

    public DynamicTipDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }


    @Override
    public void initViews() {
        // throttleFirst lets only the first click in each Config.CLICK_LIMIT millisecond window
        // through, and the dialog is dismissed whether or not a listener is set.
        RxView.clicks(tvSure).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (btnClickListener != null) {
                        btnClickListener.sure();
                    }
                    dismiss();
                });
        RxView.clicks(tvCancel).throttleFirst(Config.CLICK_LIMIT, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (btnClickListener != null) {
                        btnClickListener.cancel();
                    }
                    dismiss();
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so text given to setMsg before showing is replaced by the
        // constructor message.
        tvDelMsg.setText(msg);
    }

    public void setCancelBen(String str) {
        tvCancel.setText(str);
    }

    public void setSureBtn(String str) {
        tvSure.setText(str);
    }

    public void setMsg(String msg) {
        tvDelMsg.setText(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dynamic_del;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    public interface OnBtnClickListener {
        void sure();

        /**
         * Defaults to doing nothing, so callers need only implement sure.
         */
        default void cancel() {}
    }
}
