/*
 * A bottom sheet with two choices and a cancel. Each choice calls the matching method of the
 * optional OnItemClick listener and then dismisses. Cancel only dismisses. The listener is set
 * with setOnItemClick, and without one the choices still close the sheet.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.yc.gamebox.R;

public class ChangeSexDialog extends BaseBottomSheetDialog {

    public OnItemClick listener;

    public ChangeSexDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_sex;
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.cl_boy, R.id.cl_girl, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_boy:
                // The null check lets the sheet work with no listener set; it still dismisses.
                if (listener != null)
                    listener.boy();
                dismiss();
                break;
            case R.id.cl_girl:
                if (listener != null)
                    listener.girl();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnItemClick {
        void boy();

        void girl();
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnItemClick(OnItemClick listener) {
        this.listener = listener;
    }
}
