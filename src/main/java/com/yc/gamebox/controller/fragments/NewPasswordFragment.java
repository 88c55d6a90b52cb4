/*
 * Lets a signed-in user set a new password. The eye icon switches the field between showing and
 * masking the typed text. The save button checks the length, shows the loading dialog and, after a
 * short delay, sends the change through a UserPasswordEngine that is created on first use. When
 * the server accepts the change, the new password is written into the cached UserInfo, that object
 * is posted on the default EventBus and the host activity finishes. Any other reply, or an error,
 * shows a toast. The engine, once built, is cancelled when the fragment is destroyed.
 */
package com.yc.gamebox.controller.fragments;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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

/**
 * 新密码
 */
public class NewPasswordFragment extends BaseFragment {
    @BindView(R.id.et_psw)
    public TryEditView mPswEt;
    @BindView(R.id.iv_pwd)
    public ImageView mPwdIv;
    @BindView(R.id.tv_save)
    public TextView mSaveTv;

    /**
     * Stays null until the first save, then is created once in updatePassword and reused for later
     * attempts.
     */
    public UserPasswordEngine passwordEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_new_pwd;
    }

    @Override
    public String getPageName() {
        return "设置新密码";
    }

    @Override
    public void initViews() {
        // Passes 12 to CommonUtils.setMaxInputLength for the password field, which pairs with the
        // six-character minimum checked on save.
        CommonUtils.setMaxInputLength(mPswEt, 12);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a user who never pressed save, so no engine was ever built.
        if (passwordEngine != null) {
            passwordEngine.cancel();
        }
    }

    /**
     * 更新密码
     */
    private void updatePassword() {
        if (passwordEngine == null) {
            passwordEngine = new UserPasswordEngine(getContext());
        }
        // Reads the user id and sign from UserInfoCache, so a user must already be cached; the new
        // password is the field's current text.
        passwordEngine.upDateUserPwd(UserInfoCache.getUserInfo().getUser_id(), UserInfoCache.getUserInfo().getSign(),
                mPswEt.getText().toString(), "")
                .subscribe(new Observer<ResultInfo<String>>() {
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
                    public void onNext(ResultInfo<String> resultInfo) {
                        String message;
                        // Only a non-null result with code 1 and non-null data counts as success;
                        // for example, code 1 with null data takes the failure branch.
                        if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                            UserInfo userInfo = UserInfoCache.getUserInfo();
                            // Changes the cached object, stores it back, then posts that same
                            // object so subscribers see the new password.
                            userInfo.setPwd(mPswEt.getText().toString());
                            UserInfoCache.setUserInfo(userInfo);
                            EventBus.getDefault().post(userInfo);
                            mLoadingDialog.dismiss();
                            getActivity().finish();
                        } else {
                            //更改失败
                            message = "更改失败";
                            // A message from the server replaces the default toast text when
                            // present; this branch leaves dismissing the dialog to onCompleted.
                            if (resultInfo != null &&
                                    resultInfo.getMsg() != null) {
                                message = resultInfo.getMsg();
                            }
                            ToastCompat.show(getContext(), message, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_pwd, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd:
                // Compares by identity with the shared singleton. Visible text switches to masked,
                // and any other state, including the field's initial one, switches to visible.
                if (mPswEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    //设置不可见
                    mPwdIv.setImageResource(R.mipmap.secret_hide);
                    // 显示为密码
                    mPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //设置可见
                    mPswEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdIv.setImageResource(R.mipmap.secret_display);
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                mPswEt.setSelection(mPswEt.getText().length());
                break;
            case R.id.tv_save:
                UserActionLog.sendLog(this, "点击提交", " ", "");
                // Fewer than six characters is refused before any dialog appears; for example,
                // "abc12" (5) shows the toast, while "abc123" goes on.
                if (mPswEt.getText().toString().length() < 6) {
                    ToastCompat.show(getContext(), "密码长度最少六位！", Toast.LENGTH_SHORT);
                    return;
                }
                mLoadingDialog.show("提交中...");
                // The request runs 500 ms later on the save view's message queue, after the
                // loading dialog is already showing.
                mSaveTv.postDelayed(this::updatePassword, 500);
                break;
            default:
                break;
        }
    }

}
