/*
 * Shows a prompt with a close icon, a negative button and a positive button, each wired through an
 * RxView click stream. The close icon and the negative button only dismiss the dialog. The
 * positive button first calls the registered OnClickOpenListener, if one is set, and then
 * dismisses. The listener is the only state shared between the caller and the click handlers, so
 * it should be set before the user can tap.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * 使用统计权限
 */
public class OpenUsageDialog extends BaseDialog {

    @BindView(R.id.tv_open_btn_positive)
    public TextView tvOpenBtnPositive;
    @BindView(R.id.tv_open_btn_negative)
    public TextView tvOpenBtnNegative;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    public OnClickOpenListener onClickOpenListener;

    public OpenUsageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // throttleFirst lets the first click through and drops further clicks for 200 ms, so a
        // quick double tap dismisses once.
        RxView.clicks(ivClose).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });
        RxView.clicks(tvOpenBtnNegative).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                dismiss();
            }
        });
        RxView.clicks(tvOpenBtnPositive).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The null check lets the dialog be used without a listener; it still dismisses.
                if (onClickOpenListener != null) {
                    onClickOpenListener.onPositive();
                }
                dismiss();
            }
        });
    }

    public void setOnClickOpenListener(OnClickOpenListener listener) {
        this.onClickOpenListener = listener;
    }

    public interface OnClickOpenListener {
        void onPositive();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_usage;
    }
}
