/*
 * Shows a fixed message chosen by errorType, WX or PHONE, together with the cached user's id. It
 * handles three clicks: tv_kf logs and calls ContactUtil.chatWithKf, the close icon dismisses, and
 * the copy button logs and copies the id text.
 */
package com.yc.gamebox.controller.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.ContactUtil;
import com.yc.gamebox.utils.UserInfoCache;

public class BindErrorDialog extends BaseDialog {
    @BindView(R.id.tv_msg)
    public TextView mTvMsg;
    @BindView(R.id.tv_id)
    public TextView mTvId;
    public ErrorType errorType;

    public enum ErrorType{
        WX,PHONE
    }

    public BindErrorDialog(Context context, ErrorType errorType) {
        super(context);
        this.errorType = errorType;
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_error;
    }

    @Override
    public void initViews() {
        // A call made while errorType is still unset does nothing. The constructor calls it again
        // once the field is assigned.
        if (errorType == null) {
            return;
        }
        this.setCanceledOnTouchOutside(false);
        // Any value other than WX, which here means PHONE, gets the phone message.
        if (errorType == ErrorType.WX) {
            mTvMsg.setText("当前微信已经被其他账号绑定\n（请使用其他微信账号绑定)");
        } else {
            mTvMsg.setText("当前手机已经被其他账号绑定\n（请使用其他手机绑定)");
        }
        // Needs a cached user. The copied text later includes this "ID:" prefix.
        mTvId.setText("ID:" + UserInfoCache.getUserInfo().getUser_id());
    }

    @OnClick({R.id.tv_kf, R.id.iv_close, R.id.tv_copy_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kf:
                // The cast requires the activity found from the context to be a BaseActivity.
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()),"点击", "联系客服");
                ContactUtil.chatWithKf(getContext());
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_copy_id:
                UserActionLog.sendLog((BaseActivity) CommonUtils.findActivity(getContext()),"点击复制", "","?user_id="+UserInfoCache.getUserInfo().getUser_id());
                CommonUtils.copy(getContext(),mTvId.getText().toString());
                break;
            default:break;
        }
    }
}
