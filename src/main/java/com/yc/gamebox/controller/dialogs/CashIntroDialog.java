/*
 * Shows the cash intro layout without extra setup and dismisses when its close view is tapped.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;

import butterknife.OnClick;

import com.yc.gamebox.R;

public class CashIntroDialog extends BaseDialog {
    public CashIntroDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_intro;
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
