/*
 * Prompts for a phone binding. The close button just dismisses the dialog. The bind button logs
 * the click, opens EditUserInfoDetailActivity with a fixed type code and the WithdrawalInfo given
 * to the constructor, then dismisses. That info object is handed on unchanged under the "cash"
 * extra.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.utils.CommonUtils;

public class BindPhoneDialog extends BaseDialog {
    public WithdrawalInfo withdrawalInfo;

    public BindPhoneDialog(Activity activity, WithdrawalInfo info) {
        super(activity);
        this.withdrawalInfo = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_binx_phone;
    }

    @Override
    public void initViews() {
        // Outside taps don't close the dialog; it closes through the close button or after the
        // bind action.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_close, R.id.tv_bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_bind_phone:
                // The activity found from the dialog's context is cast to BaseActivity, so the
                // dialog must be shown from such an activity or the cast throws
                // ClassCastException.
                Activity activity=CommonUtils.findActivity(getContext());
                UserActionLog.sendLog((BaseActivity) activity,"点击","绑定手机");
                Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
                intent.putExtra("type", 2);
                // The receiving activity reads the withdrawal data under the key "cash", alongside
                // the type code set just above.
                intent.putExtra("cash", withdrawalInfo);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
