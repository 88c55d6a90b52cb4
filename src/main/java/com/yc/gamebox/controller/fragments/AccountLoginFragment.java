/*
 * Runs the account-and-password login screen. initViews caps how long each field can be and shows
 * each clear icon only while its field has text. onViewClicked handles the taps wired by the view
 * binding, and the login button leads to login. login checks both lengths, creates the LoginEngine
 * on first use, shows the loading dialog and subscribes to accountLogin. On success it copies the
 * host's cash flag onto the user, caches the user, posts it on the EventBus, refreshes the task
 * fragment and closes the activity.
 */
package com.yc.gamebox.controller.fragments;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.RetrievePasswordActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.LoginEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.TryEditView;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class AccountLoginFragment extends BaseFragment {
    @BindView(R.id.et_phone_number)
    public TryEditView mPhoneNumberEt;
    @BindView(R.id.et_psw)
    public TryEditView mPswEt;
    @BindView(R.id.iv_psw_hide)
    public ImageView mPswHideIv;
    @BindView(R.id.iv_clear)
    public ImageView mClearIv;
    @BindView(R.id.iv_clear_psw)
    public ImageView mClearPswIv;

    /**
     * Null until the first login attempt, then reused for later attempts. onDestroy depends on
     * that null check.
     */
    public LoginEngine loginEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public void initVars() {

    }

    @Override
    public void initViews() {
        // Combined with the six-character minimum in login, an accepted account has 6 to 20
        // characters and an accepted password 6 to 12.
        CommonUtils.setMaxInputLength(mPhoneNumberEt, 20);
        CommonUtils.setMaxInputLength(mPswEt, 12);
        mPswEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Deleting the last character hides the clear icon, and
                // typing the first character shows it again.
                if (s.length() == 0) {
                    mClearPswIv.setVisibility(View.GONE);
                } else {
                    mClearPswIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mClearIv.setVisibility(View.GONE);
                } else {
                    mClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any login still running through the engine. It is skipped when login was never
        // attempted, because the engine is only created there.
        if (loginEngine != null)
            loginEngine.cancel();
    }

    @Override
    public String getPageName() {
        return "账号登录";
    }

    /**
     * Each id here must match a listener set in AccountLoginFragment_ViewBinding, or taps on that
     * view never arrive.
     */
    @OnClick({R.id.iv_back, R.id.tv_login_type, R.id.tv_forget_pwd, R.id.tv_create, R.id.iv_psw_hide, R.id.iv_clear, R.id.iv_clear_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_psw_hide: {
                togglePasswordVisibility(mPswEt, mPswHideIv);
                UserActionLog.sendLog(this, "点击", "显示/隐藏密码");
                break;
            }
            case R.id.iv_back:
                getActivity().finish();
                UserActionLog.sendLog(this, "导航退出");
                break;
            case R.id.tv_create:
                login();
                UserActionLog.sendLog(this, "点击登录");
                break;
            case R.id.tv_forget_pwd: {
                Intent intent = new Intent(getContext(), RetrievePasswordActivity.class);
                startActivity(intent);
                UserActionLog.sendLog(this, "点击访问", "忘记密码");
                break;
            }
            case R.id.tv_login_type: {
                ((LoginActivity) getActivity()).onSelected(0);
                UserActionLog.sendLog(this, "点击切换", "短信验证码登录");
                break;
            }
            case R.id.iv_clear: {
                mPhoneNumberEt.setText("");
                UserActionLog.sendLog(this, "点击删除", "清空账号输入");
                break;
            }
            case R.id.iv_clear_psw: {
                mPswEt.setText("");
                UserActionLog.sendLog(this, "点击删除", "清空密码输入");
                break;
            }
        }
    }

    private void togglePasswordVisibility(EditText editText, ImageView iconView) {
        // Compares by identity against the shared password instance. Any other state, including no
        // transformation at all, counts as hidden text and switches the field to password mode.
        if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            // 明文模式
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iconView.setImageResource(R.mipmap.secret_display);
        } else {
            // 密码模式
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iconView.setImageResource(R.mipmap.secret_hide);
        }
        // 保持光标位置在输入的末尾
        editText.setSelection(editText.getText().length());
    }

    private void login() {
        // A null text skips the check. For example, "12345" has length 5, so the toast shows and
        // login stops, while "123456" passes on to the password check.
        if (mPhoneNumberEt.getText() != null && mPhoneNumberEt.getText().length() < 6) {
            ToastCompat.show(getContext(), "账号长度至少六位", Toast.LENGTH_SHORT);
            return;
        }

        if (mPswEt.getText() != null && mPswEt.getText().length() < 6) {
            ToastCompat.show(getContext(), "密码长度至少六位", Toast.LENGTH_SHORT);
            return;
        }

        // Built lazily on the first tap that passes validation, then kept for later attempts.
        if (loginEngine == null) {
            loginEngine = new LoginEngine(getContext());
        }

        // The dialog is dismissed in onCompleted, in onError and on the success path.
        mLoadingDialog.show("登录中...");
        loginEngine.accountLogin(mPhoneNumberEt.getText().toString(), mPswEt.getText().toString()).subscribe(new Observer<ResultInfo<UserInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "登录失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<UserInfo> resultInfo) {
                // Success needs a non-null result, non-null data and code 1. Anything else shows
                // the server's message, or a default text when there is no result or no message.
                if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                    // 登录成功
                    UserInfo userInfo = resultInfo.getData();
                    LoginActivity activity = (LoginActivity) getActivity();
                    if (activity != null) {
                        // Copies the activity's isFromCash onto the user before caching, so the
                        // cached user records whether login began from the cash flow.
                        userInfo.setIsFromCash(activity.isFromCash);
                    }
                    // The user is cached first, then broadcast on the EventBus, then the task
                    // fragment is refreshed, and only then is the activity closed.
                    UserInfoCache.setUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                    CommonUtils.refreshTaskFragment();
                    mLoadingDialog.dismiss();
                    getActivity().finish();
                } else {
                    String msg = resultInfo == null || resultInfo.getMsg() == null ? "登录失败" : resultInfo.getMsg();
                    ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
                }
            }
        });

    }
}
