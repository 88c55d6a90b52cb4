/*
 * Lets the user set a new password in the reset flow, using two password fields and a submit
 * button. Each field has an eye icon that switches it between masked and plain text. On submit,
 * both entries must be at least 6 characters and equal. The fragment then sends the host
 * RetrievePasswordActivity's Mobile and SMSCode with both passwords through a ForgetPwdEngine,
 * which is created on the first submit. A loading dialog shows while the request runs. A reply
 * with code 1 and non-null data finishes the activity, while other replies and errors show a
 * failure message. The engine is cancelled when the fragment is destroyed.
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
import com.yc.gamebox.controller.activitys.RetrievePasswordActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.engin.ForgetPwdEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.view.wdigets.TryEditView;

import rx.Observer;

/**
 * 修改密码Fragment
 */

public class ModifyFragment extends BaseFragment {

    @BindView(R.id.et_first_psw)
    public TryEditView mFirstPswEt;
    @BindView(R.id.et_second_psw)
    public TryEditView mSecondPswEt;
    @BindView(R.id.tv_complete)
    public TextView mCompleteTv;
    @BindView(R.id.iv_first)
    public ImageView mFirstIv;
    @BindView(R.id.iv_second)
    public ImageView mSecondIv;
    /**
     * Created on the first valid submit and reused afterwards; it stays null if no request was
     * ever sent.
     */
    public ForgetPwdEngine forgetPwdEngine;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify;
    }

    @Override
    public String getPageName() {
        return "重置密码";
    }

    @Override
    public void initViews() {
        // Caps each field at 12 characters; with the 6-character minimum checked on submit,
        // accepted lengths are 6 to 12.
        CommonUtils.setMaxInputLength(mFirstPswEt, 12);
        CommonUtils.setMaxInputLength(mSecondPswEt, 12);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the user never submitted, so no engine exists.
        if (null != forgetPwdEngine) {
            forgetPwdEngine.cancel();
        }
    }

    @OnClick({R.id.iv_first, R.id.iv_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first:
                togglePasswordVisibility(mFirstPswEt, mFirstIv);
                break;
            case R.id.iv_second:
                togglePasswordVisibility(mSecondPswEt, mSecondIv);
                break;
        }
    }
    /**
     * Compares against the shared PasswordTransformationMethod instance, so a field with any other
     * transformation, or none, counts as plain text and becomes masked on the next tap.
     */
    private void togglePasswordVisibility(EditText editText, ImageView imageView) {
        if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.secret_display);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.secret_hide);
        }
        // Places the cursor at the end of the current text after the display mode changes.
        editText.setSelection(editText.getText().length());
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        UserActionLog.sendLog(this, "点击提交", "", "");
        // Length is checked before equality: entering "abc12" (5 characters) in either field shows
        // the length message even if the two entries match.
        if (mFirstPswEt.getText().toString().length() >= 6 && mSecondPswEt.getText().toString().length() >= 6) {
            if (mFirstPswEt.getText().toString().equals(mSecondPswEt.getText().toString())) {
                mLoadingDialog.show("提交中...");
                // The cast requires the host to be RetrievePasswordActivity, whose Mobile and
                // SMSCode fields are sent with the new password.
                RetrievePasswordActivity activity = (RetrievePasswordActivity) getActivity();
                if (null == forgetPwdEngine) {
                    forgetPwdEngine = new ForgetPwdEngine(getContext());
                }
                // Both entries go to the engine; appending "" leaves the second password
                // unchanged.
                forgetPwdEngine.forgetPwdResult(activity.Mobile,
                        activity.SMSCode,
                        mFirstPswEt.getText().toString(),
                        mSecondPswEt.getText().toString() + "").subscribe(new Observer<ResultInfo<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.show(activity, "操作失败！", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the dialog 500 ms after completion, posted through the complete
                        // button's message queue.
                        mCompleteTv.postDelayed(() -> mLoadingDialog.dismiss(), 500);
                    }

                    @Override
                    public void onNext(ResultInfo<String> tResultInfo) {
                        // A reply is treated as success only if it is non-null, has non-null data
                        // and has code 1. A null reply takes the failure branch, where showMessage
                        // receives it along with the fallback text.
                        if (null == tResultInfo
                                || null == tResultInfo.getData()
                                || tResultInfo.getCode() != 1) {
                            mLoadingDialog.dismiss();
                            CommonUtils.showMessage(getContext(), tResultInfo, "操作失败！");
                        } else {
                            mLoadingDialog.dismiss();
                            ToastCompat.show(activity, "密码修改成功", Toast.LENGTH_SHORT);
                            // Closing the host activity ends the reset flow once the password has
                            // been changed.
                            activity.finish();
                        }
                    }
                });
            } else {
                ToastCompat.show(getContext(), "两次密码不一样", Toast.LENGTH_SHORT);
            }
        } else {
            ToastCompat.show(getContext(), "密码长度最少六位！", Toast.LENGTH_SHORT);
        }
    }
}
