/*
 * First step of password retrieval inside RetrievePasswordActivity: the user enters a phone number
 * and an SMS code. The send button hands sending and the countdown to the activity. The next
 * button checks that both fields are filled, then verifies the code with CheckForgetCodeEngine. On
 * success, the code and phone are stored on the activity and onSelected(1) moves to the next step.
 * initViews restores the send button's text when a value is cached under the forget-send-code key.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.BaseLoginActivity;
import com.yc.gamebox.controller.activitys.RetrievePasswordActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.engin.CheckForgetCodeEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.TryEditView;

import rx.Observer;

/**
 * 转入找回密码
 */
public class RetrieveFragment extends BaseFragment {

    @BindView(R.id.et_phone_number)
    public TryEditView mPhoneNumberEt;
    @BindView(R.id.et_sms_code)
    public TryEditView mSmsCodeEt;
    @BindView(R.id.tv_send_sms)
    public TextView mSendSmsTv;
    @BindView(R.id.tv_next)
    public TextView mNextTv;
    public CheckForgetCodeEngine codeEngine;

    private void verifyCode(String mobile, String code) {
        // The loading dialog is dismissed immediately on success, or 500 ms after completion or an
        // error.
        mLoadingDialog.show("提交中...");
        // The engine is created on the first submit and reused; onDestroy cancels it only if it
        // exists.
        if (codeEngine == null) {
            codeEngine = new CheckForgetCodeEngine(getContext());
        }
        codeEngine.checkCode(mobile, code).subscribe(new Observer<ResultInfo<String>>() {

            @Override
            public void onCompleted() {
                VUiKit.postDelayed(500, () -> mLoadingDialog.dismiss());
            }

            @Override
            public void onError(Throwable e) {
                VUiKit.postDelayed(500, () -> mLoadingDialog.dismiss());
                ToastCompat.show(getContext(), "校验失败！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<String> result) {
                // Success needs a result with non-null data, code 1 and the message "ok". Other
                // results show the server message through showMessage with a fallback text, and a
                // null result shows nothing.
                if (result != null && result.getData() != null && result.getCode() == 1 && result.getMsg().equals("ok")) {
                    RetrievePasswordActivity activity = (RetrievePasswordActivity) getActivity();
                    // Copies the entered code and phone onto the activity so that the next step
                    // can use them, then switches to step 1.
                    activity.SMSCode = mSmsCodeEt.getText().toString();
                    activity.Mobile = mPhoneNumberEt.getText().toString();
                    mLoadingDialog.dismiss();
                    activity.onSelected(1);
                } else {
                    if (result != null) {
                        CommonUtils.showMessage(getContext(), result, "校验失败！");
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve;
    }

    @Override
    public void initViews() {
        BaseLoginActivity activity = (RetrievePasswordActivity) getActivity();
        // A non-null long cached under the send-code URL key makes the activity restore the text
        // of mSendSmsTv.
        Long retTime = CacheUtils.getCache(Config.FORGET_SEND_CODE_URL, long.class);
        if (retTime != null) {
            activity.setSendSmsTvText(Config.FORGET_SEND_CODE_URL, mSendSmsTv);
        }
        // The phone number is limited to 11 characters and the SMS code to 4.
        CommonUtils.setMaxInputLength(mPhoneNumberEt, 11);
        CommonUtils.setMaxInputLength(mSmsCodeEt, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeEngine != null) {
            codeEngine.cancel();
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                UserActionLog.sendLog(this, "下一步", " ", "");
                // The phone number is checked first and then the code; verification is sent only
                // when both are non-empty.
                if (mPhoneNumberEt.getText().toString().equals("")) {
                    ToastCompat.show(getContext(), "手机号不能为空！", Toast.LENGTH_SHORT);
                } else if (mSmsCodeEt.getText().toString().equals("")) {
                    ToastCompat.show(getContext(), "短信验证码不能为空！", Toast.LENGTH_SHORT);
                } else {
                    verifyCode(mPhoneNumberEt.getText().toString(), mSmsCodeEt.getText().toString());
                }
                break;
            case R.id.tv_send_sms:
                UserActionLog.sendLog(this, "发送验证码", " ", "");
                RetrievePasswordActivity activity = (RetrievePasswordActivity) getActivity();
                // The activity sends the SMS using the same URL key that initViews reads from the
                // cache.
                activity.sendSms(Config.FORGET_SEND_CODE_URL, mPhoneNumberEt.getText().toString(), mSendSmsTv);
                break;
        }
    }

    @Override
    public String getPageName() {
        return "找回密码";
    }
}
