/*
 * Checks the signed-in user's phone with an SMS code. It shows the number masked, lets the user
 * request a code through the host EditUserInfoDetailActivity, and sends the typed code to
 * CheckPhoneEngine. On a code-1 reply the activity's cash() takes over; otherwise the reply's
 * message is shown. A loading dialog covers the request and is dismissed in onError and in every
 * onNext branch.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.model.engin.CheckPhoneEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;

import rx.Observer;

public class CheckPhoneFragment extends BaseFragment {

    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.et_sms_code)
    public EditText mEtSmsCode;
    @BindView(R.id.tv_send_sms)
    public TextView mTvSendSms;
    public CheckPhoneEngine checkPhoneEngine;


    private void submitCheckCode() {
        // The engine is created on the first submit and reused for later ones.
        mLoadingDialog.show("校验中...");
        if (checkPhoneEngine == null) {
            checkPhoneEngine = new CheckPhoneEngine(getContext());
        }
        checkPhoneEngine.checkPhone(mEtSmsCode.getText().toString()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the dialog is closed and no message is shown.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                // Only code 1 passes; a null reply shows a fixed failure text, and any other reply
                // shows the server's message.
                if(info!=null&&info.getCode()== 1){
                    mLoadingDialog.dismiss();
                    EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
                    if(activity!=null){
                        activity.cash();
                    }
                }else {
                    mLoadingDialog.dismiss();
                    ToastCompat.show(getContext(),info==null?"校验失败":info.getMsg());
                }
            }
        });
    }

    @Override
    public void initViews() {
        String mobile = UserInfoCache.getUserInfo().getMobile();
        // Keeps the first three and last four digits, e.g. "12345678901" becomes "123****8901".
        String tempPhone=mobile.substring(0,3)+"****"+mobile.substring(mobile.length()-4);
        mTvPhone.setText(tempPhone);
        EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
        // If a value is cached under the send-code URL, the activity updates the send-SMS text
        // from it when the view opens.
        if(CacheUtils.getCache(Config.CHECK_PHONE_SEND_CODE_URL,long.class)!=null){
            if(activity!=null) {
                activity.setSendSmsTvText(Config.CHECK_PHONE_SEND_CODE_URL, mTvSendSms);
            }
        }
        // Limits the code field to 4 characters.
        CommonUtils.setMaxInputLength(mEtSmsCode,4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_phone;
    }

    @OnClick({R.id.tv_commit, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                submitCheckCode();
                break;
            case R.id.tv_send_sms:
                EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
                if(activity!=null){
                    // The code goes to the stored mobile number, not a typed one, and uses the
                    // same URL key that initViews checks.
                    activity.sendSms(Config.CHECK_PHONE_SEND_CODE_URL, UserInfoCache.getUserInfo().getMobile(),mTvSendSms);
                }
                break;
        }
    }
}
