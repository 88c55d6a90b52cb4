/*
 * A modal progress dialog that shows a message and ignores the back key when canCancel is false;
 * show(message) can also just swap the text on a dialog that is already visible.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.gamebox.R;

public class LoadingDialog extends BaseDialog {
    @BindView(R.id.message)
    TextView mMessageTv;
    @BindView(R.id.ll_process)
    LinearLayout mProcessView;

    public LoadingDialog(Context context) {
        super(context);
    }


    /**
     * Checked on each back press; initViews sets it back to true, so a false value set before
     * initViews runs is lost.
     */
    public boolean canCancel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
        canCancel=true;
    }

    @Override
    public void onBackPressed() {
        if (canCancel){
            super.onBackPressed();
        }
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setMessageTv(String message) {
        mMessageTv.setText(message);
    }

    /**
     * Sets the text first and shows only when hidden, so repeated calls just replace the message.
     */
    public void show(String message){
        mMessageTv.setText(message);
        if (!isShowing()){
            show();
        }
    }
}
