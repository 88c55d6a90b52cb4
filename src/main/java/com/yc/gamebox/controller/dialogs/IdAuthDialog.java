/*
 * Prompts the user to go to identity verification. One button opens the verification screen and
 * closes the dialog; the other just closes it.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding4.view.RxView;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.IdAuthActivity;

import java.util.concurrent.TimeUnit;

public class IdAuthDialog extends BaseDialog {

    @BindView(R.id.tv_id_auth)
    public TextView tvIdAuth;
    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;

    public IdAuthDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // throttleFirst passes only the first click in each 200 ms window, so a double tap cannot
        // launch the activity twice.
        RxView.clicks(tvIdAuth).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            Intent intent = new Intent(getContext(), IdAuthActivity.class);
            getContext().startActivity(intent);
            dismiss();
        });
        RxView.clicks(ivCancel).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_id_auth;
    }
}
