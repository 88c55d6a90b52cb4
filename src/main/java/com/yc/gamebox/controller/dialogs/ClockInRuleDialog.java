/*
 * Shows the clock-in rule layout without extra setup, and tapping iv_cancel dismisses it.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;

import butterknife.OnClick;

import com.yc.gamebox.R;

public class ClockInRuleDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_clock_in_rule;
    }

    @Override
    public void initViews() {

    }

    public ClockInRuleDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
