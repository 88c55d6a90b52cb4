/*
 * Screen for binding a phone number to the logged-in account. It is hosted by
 * EditUserInfoDetailActivity and casts getActivity to it, both to send the SMS code and for the
 * final step. Saving checks that both fields are non-empty, shows the loading dialog and, after
 * 500 ms, sends the number and code through a MobileEngine. On success the cached UserInfo takes
 * the new number and is posted on EventBus, where navbar fragments refresh their user display. A
 * failure shows the server message, or a BindErrorDialog when the number is already taken.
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
import com.yc.gamebox.controller.activitys.BaseLoginActivity;
import com.yc.gamebox.controller.activitys.EditUserInfoDetailActivity;
import com.yc.gamebox.controller.dialogs.BindErrorDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.MobileEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.TryEditView;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class BindMobileFragment extends BaseFragment {

    @BindView(R.id.et_phone_number)
    public TryEditView mPhoneNumberEt;
    @BindView(R.id.et_sms_code)
    public TryEditView mSmsCodeEt;
    @BindView(R.id.tv_send_sms)
    public TextView mSendSmsTv;
    @BindView(R.id.tv_save)
    public TextView mSaveTv;
    /**
     * Created anew on each bind attempt and cancelled in onDestroyView.
     */
    public MobileEngine engine;

    @Override
    public void initViews() {
        // Throws ClassCastException unless the host is an EditUserInfoDetailActivity.
        BaseLoginActivity activity = (EditUserInfoDetailActivity) getActivity();
        // A cached value under the send-code URL key means a code was sent before, so the activity
        // restores the send button's text from it.
        if (CacheUtils.getCache(Config.BIND_MOBILE_SEND_CODE_URL, long.class) != null) {
            activity.setSendSmsTvText(Config.BIND_MOBILE_SEND_CODE_URL, mSendSmsTv);
        }
        // Limits input to 11 characters for the number and 4 for the code.
        CommonUtils.setMaxInputLength(mPhoneNumberEt, 11);
        CommonUtils.setMaxInputLength(mSmsCodeEt, 4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_user_info_bind_mobile;
    }

    @OnClick({R.id.tv_save, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                UserActionLog.sendLog(this, "发送验证码", "", "");
                EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
                activity.sendSms(Config.BIND_MOBILE_SEND_CODE_URL, mPhoneNumberEt.getText().toString(), mSendSmsTv);
                break;
            case R.id.tv_save:
                UserActionLog.sendLog(this, "点击提交", "", "");
                if (mPhoneNumberEt.getText().toString().equals("")) {
                    ToastCompat.show(getContext(), "手机号不能为空！", Toast.LENGTH_SHORT);
                } else if (mSmsCodeEt.getText().toString().equals("")) {
                    ToastCompat.show(getContext(), "验证码不能为空！", Toast.LENGTH_SHORT);
                } else {
                    mLoadingDialog.show("绑定中...");
                    // Posting on the code field delays the request by 500 ms while the dialog
                    // shows.
                    mSmsCodeEt.postDelayed(() -> bindMobile(), 500);
                }
                break;
        }

    }

    private void bindMobile() {
        engine = new MobileEngine(getContext());
        engine.changeMobile(Config.BIND_MOBILE_URL, mPhoneNumberEt.getText().toString(), mSmsCodeEt.getText().toString()).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(getContext(), "绑定失败！", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<String> info) {
                // Success needs code 1 and non-null data; anything else takes the error branch,
                // where onCompleted closes the dialog.
                if (info != null && info.getData() != null && info.getCode() == 1) {
                    UserInfo userInfo = UserInfoCache.getUserInfo();
                    userInfo.setMobile(mPhoneNumberEt.getText().toString());
                    UserInfoCache.setUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                    mLoadingDialog.dismiss();
                    ToastCompat.show(getContext(), info.getMsg() + "", Toast.LENGTH_SHORT);
                    EditUserInfoDetailActivity activity = (EditUserInfoDetailActivity) getActivity();
                    // The fragment may have been detached while the request ran; cash is then
                    // skipped.
                    if (activity == null) {
                        return;
                    }
                    activity.cash();
                } else {
                    String msg = "绑定失败！";
                    // If the server message says the number is already in use, a dialog replaces
                    // the toast.
                    if (info != null && info.getMsg() != null) {
                        msg = info.getMsg();
                        if (msg.contains("手机号已经被使用")) {
                            new BindErrorDialog(getContext(), BindErrorDialog.ErrorType.PHONE).show();
                            return;
                        }
                    }
                    ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (engine != null) {
            engine.cancel();
        }
    }

    @Override
    public String getPageName() {
        return "绑定手机号";
    }
}
