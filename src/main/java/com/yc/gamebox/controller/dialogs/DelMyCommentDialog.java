/*
 * Bottom sheet with a delete button and a close button. Delete reports to an optional listener and
 * then closes the sheet; close only closes it. onCreate sets the content, binds the views and
 * restyles the sheet, and only then wires the throttled clicks.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;

import java.util.concurrent.TimeUnit;

public class DelMyCommentDialog extends BottomSheetDialog {

    @BindView(R.id.tv_delete_del)
    public TextView tvDeleteDel;
    @BindView(R.id.tv_delete_close)
    public TextView tvDeleteClose;

    public OnClickListener listener;

    public DelMyCommentDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews() {
        // Clicks are throttled to the first one per 200 ms, so one tap cannot fire onClickDel
        // twice.
        RxView.clicks(tvDeleteDel)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (listener != null) listener.onClickDel();
                    dismiss();
                });

        RxView.clicks(tvDeleteClose)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    dismiss();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the ids up
        // in the window. initViews needs the bound fields, so it comes last.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        // Clearing the sheet container's background leaves only the layout's own background
        // visible.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();
    }


    public void setonClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getLayoutId() {
        return R.layout.dialog_del_comment_layout;
    }

    public interface OnClickListener {
        void onClickDel();
    }
}
