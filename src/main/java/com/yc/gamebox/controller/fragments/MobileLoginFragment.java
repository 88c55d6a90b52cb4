/*
 * Phone-number login screen. The next button becomes usable only for an 11-character number;
 * pressing it either sends an SMS code or, within a minute of the last send to that number,
 * reopens the code dialog directly. The LoginDialog is created once and reused, and its callbacks
 * finish the activity on success or call requestSmsCode again for a resend. Other buttons go back,
 * switch the host LoginActivity to another login page, or start one-tap SIM login when the
 * verification SDK is ready.
 */
package com.yc.gamebox.controller.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.dialogs.LoginDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.engin.SendCodeEngin;
import com.yc.gamebox.utils.CacheUtils;

import rx.Observer;

public class MobileLoginFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    public EditText  mPhoneEt;
    @BindView(R.id.tv_next)
    public TextView  mNextTv;
    public SendCodeEngin sendCodeEngin;


    public LoginDialog loginDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public String getPageName() {
        return "手机号登录";
    }

    @Override
    public void initViews() {
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, so any 11 characters enable the button; going to 10
                // or 12 characters disables it again and restores the inactive background.
                if (mPhoneEt.getText().length() == 11) {
                    mNextTv.setClickable(true);
                    mNextTv.setBackgroundResource(R.mipmap.login_button_sel);
                } else {
                    mNextTv.setClickable(false);
                    mNextTv.setBackgroundResource(R.drawable.shape_login_tv_noinput);
                }
            }
        });

        // The button starts unclickable, so an empty field cannot trigger a send before the
        // watcher has run.
        mNextTv.setClickable(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog is dismissed when the screen pauses, so it is not left showing while
        // the user is away.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 切换密码明文/密文显示
     */
    private void switchPasswordVisibility(EditText editText, ImageView imageView) {
        // Checks against the shared PasswordTransformationMethod instance to find the current
        // mode, then switches the mode and the eye icon together.
        if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.secret_display);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.secret_hide);
        }
        // Puts the cursor back at the end of the text after the mode change.
        editText.setSelection(editText.getText().length());
    }

    @OnClick({R.id.btn_back, R.id.tv_next, R.id.tv_login_type, R.id.tv_sim_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                UserActionLog.sendLog(this, "导航退出");
                break;
            case R.id.tv_next:
                UserActionLog.sendLog(this, "点击", "下一步");
                requestSmsCode();
                break;
            case R.id.tv_login_type:
                ((LoginActivity) getActivity()).onSelected(1);
                UserActionLog.sendLog(this, "点击切换", "账号密码登录");
                break;
            case R.id.tv_sim_login:
                // One-tap login needs the verification SDK both initialised and reporting that
                // verification is available; otherwise a centred toast appears and no loading
                // dialog is shown.
                if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(getContext())) {
                    LoginActivity loginActivity = (LoginActivity) getActivity();
                    mLoadingDialog.show("加载中...");
                    loginActivity.loginByLocalSim();
                } else {
                    ToastCompat.showCenter(getContext(), "当前网络环境不支持一键登录");
                }
                break;
        }
    }

    /**
     * 发送验证码方法
     */
    private void requestSmsCode() {

        // The loading dialog is dismissed in the cooldown branch, or when the request completes or
        // fails.
        mLoadingDialog.show("发送中...");
        //验证码弹框初始化
        if (loginDialog == null) {
            loginDialog = new LoginDialog((LoginActivity) getActivity());
            loginDialog.setLoginResult(new LoginDialog.LoginResult() {
                @Override
                public void onSuccess() {
                    //验证成功
                    mLoadingDialog.dismiss();
                    getActivity().finish();
                }

                @Override
                public void onSendSmsCode() {
                    //发送验证码
                    requestSmsCode();
                }
            });
        }
        long clickTime = 0;
        // The cache key is the send URL plus the phone number, so each number has its own
        // cooldown. With no cached time, clickTime stays 0 and the elapsed time is the whole epoch
        // time, far more than a minute.
        if (CacheUtils.getCache(Config.LOGIN_SEND_CODE_URL + mPhoneEt.getText().toString(), long.class) != null) {
            clickTime = (long) CacheUtils.getCache(Config.LOGIN_SEND_CODE_URL + mPhoneEt.getText().toString(), long.class);
        }
        long totalTime = System.currentTimeMillis() - clickTime;
        // Example: a code sent 20 s ago gives totalTime 20000, below 60000, so no request is made
        // and the dialog reopens.
        if (totalTime < 60 * 1000) {
            //如果一分钟内再次发送，直接显示弹框
            mLoadingDialog.dismiss();
            loginDialog.show(mPhoneEt.getText().toString());
        } else {
            //否则重新发送验证码
            if (sendCodeEngin == null) {
                sendCodeEngin = new SendCodeEngin(getContext());
            }
            sendCodeEngin.sendCode(Config.LOGIN_SEND_CODE_URL, mPhoneEt.getText().toString())
                    .subscribe(new Observer<ResultInfo<String>>() {
                        @Override
                        public void onCompleted() {
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(getContext(), "发送失败!", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onNext(ResultInfo<String> resultInfo) {
                            // Success needs code 1 and non-null data; only then does the dialog
                            // open and setSendSmsCodeCache get called.
                            if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                                loginDialog.show(mPhoneEt.getText().toString());
                                loginDialog.setSendSmsCodeCache();
                            } else {
                                //发送失败
                                String msg = "";
                                // The server's message is shown when present; a null result or a
                                // null or empty message falls back to the default failure text.
                                if (resultInfo == null || resultInfo.getMsg() == null || resultInfo.getMsg().equals("")) {
                                    msg = "发送失败";
                                }else {
                                    msg = resultInfo.getMsg();
                                }
                                ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
                            }
                        }
                    });
        }
    }

}
