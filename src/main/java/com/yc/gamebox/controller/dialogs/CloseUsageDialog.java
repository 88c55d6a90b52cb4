/*
 * Confirmation dialog with a negative and a positive button. The positive one notifies an optional
 * OnClickOpenListener, and both buttons close the dialog. Button clicks are observed as RxJava
 * streams rather than through plain listeners.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

public class CloseUsageDialog extends BaseDialog {


    @BindView(R.id.tv_open_btn_negative)
    public TextView tvOpenBtnNegative;
    @BindView(R.id.tv_open_btn_positive)
    public TextView tvOpenBtnPositive;

    public OnClickOpenListener listener;

    public CloseUsageDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // throttleFirst lets only the first click in each 200 ms window through, so a double tap
        // cannot dismiss or notify twice.
        RxView.clicks(tvOpenBtnNegative)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(it -> dismiss());

        RxView.clicks(tvOpenBtnPositive)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // The listener is optional; without one, the positive button only dismisses.
                    if (listener != null) {
                        listener.onPositive();
                    }
                    dismiss();
                });
    }

    public void setOnClickOpenListener(OnClickOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_close_usage;
    }

    public interface OnClickOpenListener {
        void onPositive();
    }
}
