/*
 * Prompts for a wx binding, built the same way as the phone prompt but with its own layout and
 * type code. Close only dismisses. The bind button logs the click, opens
 * EditUserInfoDetailActivity with type 7 and the constructor's WithdrawalInfo under "cash", then
 * dismisses.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.WithdrawalInfo;
import com.yc.gamebox.utils.CommonUtils;

public class BindWxDialog extends BaseDialog{

    public WithdrawalInfo withdrawalInfo;

    public BindWxDialog(Context context, WithdrawalInfo info) {
        super(context);
        withdrawalInfo = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_wx;
    }

    @Override
    public void initViews() {
        // Outside taps are ignored, so the user leaves through close or the bind action.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.iv_close, R.id.tv_bind_wx})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_bind_wx:
                // Although the constructor accepts any Context, the activity behind it is cast to
                // BaseActivity, so showing this from another kind of activity throws
                // ClassCastException.
                Activity activity=CommonUtils.findActivity(getContext());
                UserActionLog.sendLog((BaseActivity) activity, "点击", "绑定微信");
                Intent intent = new Intent(getContext(), EditUserInfoDetailActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("cash", withdrawalInfo);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
