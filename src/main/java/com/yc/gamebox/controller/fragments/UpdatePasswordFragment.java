/*
 * Change-password screen: the user types the old and new passwords, and each field has an eye icon
 * that switches masking. Submitting needs both passwords to be at least 6 characters (input is
 * capped at 12) and different from each other. It then shows a loading dialog and, 500 ms later,
 * sends the user id, sign and both passwords through UserPasswordEngine. A reply with code 1 and a
 * message containing "操作成功" writes the new password into the cached UserInfo and posts it on
 * EventBus. The activity then finishes. The last request is cancelled in onDestroy.
 */
package com.yc.gamebox.controller.fragments;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.UserPasswordEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.TryEditView;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class UpdatePasswordFragment extends BaseFragment{

    @BindView(R.id.et_psw_old) public TryEditView mPswOldEt;
    @BindView(R.id.iv_pwd_old) public ImageView mPwdOldIv;
    @BindView(R.id.et_psw_new) public TryEditView mPswNewEt;
    @BindView(R.id.iv_new_pwd) public ImageView mNewPwdIv;
    @BindView(R.id.tv_save) public TextView mSaveTv;

    /**
     * Null until the first submit; each submit replaces it, and onDestroy checks for null before
     * cancelling.
     */
    public UserPasswordEngine passwordEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_change_pwd;
    }

    @Override
    public void initViews() {
        CommonUtils.setMaxInputLength(mPswNewEt, 12);
        CommonUtils.setMaxInputLength(mPswOldEt, 12);

    }

    @Override
    public String getPageName() {
        return "修改密码";
    }

    @OnClick({R.id.iv_pwd_old, R.id.iv_new_pwd, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_old:
                togglePasswordVisibility(mPswOldEt, mPwdOldIv);
                break;
            case R.id.iv_new_pwd:
                togglePasswordVisibility(mPswNewEt, mNewPwdIv);
                break;
            case R.id.tv_save:
                UserActionLog.sendLog(this, "点击提交", " ", "");

                // Example: old "abc123" and new "abc12" stops here, since the new one has 5
                // characters.
                if (mPswNewEt.getText().toString().length() < 6 || mPswOldEt.getText().toString().length() < 6) {
                    ToastCompat.show(getContext(), "密码长度最少六位！", Toast.LENGTH_SHORT);
                    return;
                }
                // Compared as exact strings, so passwords that differ only in case pass this
                // check.
                if (mPswNewEt.getText().toString().equals(mPswOldEt.getText().toString())) {
                    ToastCompat.show(getContext(), "新旧密码不能一样", Toast.LENGTH_SHORT);
                    return;
                }
                mLoadingDialog.show("提交中...");
                // The request starts 500 ms after the dialog is shown, on the main thread.
                mPswNewEt.postDelayed(this::updatePassword, 500);

                break;
        }
    }

    private void updatePassword() {

        passwordEngine = new UserPasswordEngine(getContext());
        // Passes the new password before the old one. The user id and sign are read from the cache
        // when the request is built.
        passwordEngine.upDateUserPwd(UserInfoCache.getUserInfo().getUser_id(), UserInfoCache.getUserInfo().getSign(),
                mPswNewEt.getText().toString(), mPswOldEt.getText().toString()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "更改失败", Toast.LENGTH_SHORT);

            }

            @Override
            public void onNext(ResultInfo<String> info) {
                // Every reply is shown, success included. With a null msg, the "" concatenation
                // shows the text "null".
                ToastCompat.show(getContext(), "" + info.getMsg(), Toast.LENGTH_SHORT);
                // Both the code and the message text must match. On any other reply the screen
                // stays open and onCompleted dismisses the dialog.
                if (info.getCode() == 1 && info.getMsg().contains("操作成功")) {
                    UserInfo userInfo = UserInfoCache.getUserInfo();
                    // Reads the new password from the field again at reply time, not the value
                    // captured at submit.
                    userInfo.setPwd(mPswNewEt.getText().toString());
                    UserInfoCache.setUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);

                    mLoadingDialog.dismiss();
                    getActivity().finish();
                }
            }
        });

    }


    private void togglePasswordVisibility(EditText passwordEditText, ImageView imageView) {
        // The identity check works because both transformation methods are singletons. A field
        // with any other transformation, or none, counts as visible and becomes masked.
        if (passwordEditText.getTransformationMethod()
                == PasswordTransformationMethod.getInstance()) {
            imageView.setImageResource(R.mipmap.secret_display);
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.secret_hide);
        }
        // Puts the cursor back at the end of the text after the transformation change.
        passwordEditText.setSelection(passwordEditText.getText().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent request, since passwordEngine holds the last one created.
        if (passwordEngine != null)
            passwordEngine.cancel();
    }
}
