/*
 * The window fills the screen so the area around the card can catch taps. The chosen source is
 * reported through an OnTvClickListener set after construction.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;

/**
 * Picture source picker: camera, gallery or cancel. A tap outside the card (on cl_root) also
 * cancels.
 */
public class UpdateIconDialog extends BaseDialog {
    @BindView(R.id.tv_camera)
    public TextView mTvCamera;
    @BindView(R.id.tv_pics)
    public TextView mTvPics;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.cl_dialog)
    public ConstraintLayout mDialogCl;
    @BindView(R.id.cl_root)
    public ConstraintLayout mRootCl;

    /**
     * Optional. When it is null, every button only dismisses.
     */
    public OnTvClickListener listener;

    public UpdateIconDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_icon;
    }

    @Override
    public void initViews() {
        // The full-screen window is what lets cl_root cover the area outside the card.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An outside tap dismisses without calling the listener, just like tv_cancel.
        mRootCl.setOnClickListener(v -> dismiss());
        // Keeps taps on the card itself from reaching cl_root.
        mDialogCl.setClickable(true);
    }

    @OnClick({R.id.tv_camera, R.id.tv_pics, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Dismissed before the callback, so camera or gallery screens open with this dialog
        // already gone.
        dismiss();
        if (listener == null) {
            return;
        }
        // tv_cancel has no case because OnTvClickListener has no cancel method, so it only
        // dismisses.
        switch (view.getId()) {
            case R.id.tv_camera:
                listener.camera();
                break;
            case R.id.tv_pics:
                listener.pics();
                break;
        }
    }

    public void setOnTvClickListener(OnTvClickListener listener) {
        this.listener = listener;
    }

    public interface OnTvClickListener {
        void camera();

        void pics();
    }
}
