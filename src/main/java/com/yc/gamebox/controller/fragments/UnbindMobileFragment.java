/*
 * Screen for unbinding the user's phone number: the user re-enters the full number and an SMS
 * code. initViews hands the send button to the host activity when a long value is cached under the
 * unbind send-code URL. It also limits input lengths and shows the stored number masked. Sending
 * the code is delegated to the host EditUserInfoDetailActivity. Submitting checks that both fields
 * are filled, shows a loading dialog and calls unbindMobile 500 ms later. On success the cached
 * mobile is cleared, the updated UserInfo is posted on EventBus and the activity finishes. The
 * request is cancelled when the view is destroyed.
 */
package com.yc.gamebox.controller.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.MobileEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.TryEditView;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * 解绑手机号
 */

public class UnbindMobileFragment extends BaseFragment {

    @BindView(R.id.et_phone_number)
    public TryEditView mPhoneNumberEt;
    @BindView(R.id.et_sms_code)
    public TryEditView mSmsCodeEt;
    @BindView(R.id.tv_send_sms)
    public TextView mSendSmsTv;
    @BindView(R.id.tv_save)
    public TextView mSaveTv;
    @BindView(R.id.tv_title_line)
    public TextView mTitleLineTv;

    /**
     * Null until the first submit reaches unbindMobile; each submit replaces it with a new engine.
     */
    public MobileEngine mobileEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_unbind_mobile;
    }

    @Override
    public void initViews() {
        // Assumes the host is EditUserInfoDetailActivity; any other host makes this cast throw
        // ClassCastException.
        EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
        // 验证发送短信
        if (CacheUtils.getCache(Config.UNBIND_MOBILE_SEND_CODE_URL, long.class) != null) {
            activity.setSendSmsTvText(Config.UNBIND_MOBILE_SEND_CODE_URL, mSendSmsTv);
        }

        // Caps the phone field at 11 characters and the code field at 4.
        CommonUtils.setMaxInputLength(mPhoneNumberEt, 11);
        CommonUtils.setMaxInputLength(mSmsCodeEt, 4);

        String mobile = UserInfoCache.getUserInfo().getMobile();
        // Keeps the first and last three characters, so "13812345678" becomes "138*****678". The
        // cached mobile must be non-null with at least three characters, otherwise substring
        // throws.
        mobile = mobile.substring(0, 3) + "*****" + mobile.substring(mobile.length() - 3);
        mTitleLineTv.setText("更换手机号前请完成身份认证,请输入" + mobile + "的完整号码");

    }

    @Override
    public String getPageName() {
        return "解绑手机号";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the latest request, because each submit overwrites mobileEngine.
        if (mobileEngine != null) {
            mobileEngine.cancel();
        }
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                UserActionLog.sendLog(this, "发送验证码", " ", "");
                // 发送验证码
                EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
                // Passes the number as typed, plus the send button so the activity can update it.
                activity.sendSms(Config.UNBIND_MOBILE_SEND_CODE_URL, mPhoneNumberEt.getText().toString(), mSendSmsTv);

                break;
            case R.id.tv_save:
                UserActionLog.sendLog(this, "点击提交", "", "");
                // Only emptiness is checked here; the number is not compared with the cached one
                // on this side.
                if (mPhoneNumberEt.getText().toString().equals("")) {
                    ToastCompat.show(getContext(), "手机号不能为空！", Toast.LENGTH_SHORT);
                    return;
                }
                if (mSmsCodeEt.getText().toString().equals("")) {
                    ToastCompat.show(getContext(), "验证码不能为空！", Toast.LENGTH_SHORT);
                    return;
                }
                mLoadingDialog.show("解绑中...");
                // Runs the request 500 ms after the loading dialog is shown, on the main thread
                // through the title view's handler.
                mTitleLineTv.postDelayed(this::unbindMobile, 500);

                break;
        }

    }

    /**
     * 解绑手机号
     */
    private void unbindMobile() {
        mobileEngine = new MobileEngine(getContext());
        mobileEngine.changeMobile(Config.UNBIND_MOBILE_URL, mPhoneNumberEt.getText().toString(),
                mSmsCodeEt.getText().toString())
                .subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onCompleted() {
                        // Also dismisses the dialog on a rejected reply, because onNext returns
                        // early on that path without dismissing.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(getContext(), "解绑失败！", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(ResultInfo<String> info) {
                        // Success needs a non-null result with non-null data and code 1. Otherwise
                        // the server's msg is shown, or "解绑失败" when there is none.
                        if (info == null || info.getData() == null || info.getCode() != 1) {
                            String msg = "解绑失败";
                            if (info != null && info.getMsg() != null)
                                msg = info.getMsg();
                            ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
                            return;
                        }
                        // 解绑成功后
                        UserInfo userInfo = UserInfoCache.getUserInfo();
                        // Stores an empty string rather than null, rewrites the cache and posts
                        // the same object to EventBus subscribers of UserInfo.
                        userInfo.setMobile("");
                        UserInfoCache.setUserInfo(userInfo);
                        EventBus.getDefault().post(userInfo);

                        mLoadingDialog.dismiss();
                        getActivity().finish();
                    }
                });

    }
}
