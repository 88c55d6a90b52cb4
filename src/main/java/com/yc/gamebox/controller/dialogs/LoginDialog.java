/*
 * Collects an SMS code for a given phone number and logs in with it. show(phone) stores the
 * number, empties the input and resumes a running resend countdown; each edit copies the code into
 * four large digit boxes, and reaching four digits calls login() automatically. A successful login
 * caches the user, posts it on EventBus and calls LoginResult.onSuccess. Resend taps go to the
 * caller through onSendSmsCode, and the caller can then start the countdown with
 * setSendSmsCodeCache. The last send time is cached under a key built from the phone number, so
 * each number keeps its own countdown.
 */
package com.yc.gamebox.controller.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.LoginEngine;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class LoginDialog extends Dialog {
    @BindView(R.id.iv_cancel)
    ImageView mCancelIv;
    @BindView(R.id.et_sms_code)
    EditText mSmsCodeEt;
    @BindView(R.id.tv_sent_code)
    TextView mSentCodeTv;
    @BindView(R.id.tv_big_1)
    TextView mBig1Tv;
    @BindView(R.id.tv_big_2)
    TextView mBig2Tv;
    @BindView(R.id.tv_big_3)
    TextView mBig3Tv;
    @BindView(R.id.tv_big_4)
    TextView mBig4Tv;
    @BindView(R.id.tv_timer)
    TextView mTimerTv;

    /**
     * Also the suffix of the cache key that holds this number's last send time.
     */
    private String phone;
    private LoginActivity activity;
    private LoadingDialog loadingDialog;

    LoginEngine loginEngine;

    public LoginDialog(LoginActivity context) {
        super(context);
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        ButterKnife.bind(this, view);
        setContentView(view);


        // Every edit re-renders the digit boxes, including the reset done in show; reaching four
        // characters is what starts a login.
        mSmsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateDigits();
            }
        });
    }

    //初始化发送短信按钮
    private void setupSendCodeView() {
        // A stray tap beside the dialog does not close it while the code is being typed.
        setCanceledOnTouchOutside(false);
        // The countdown resumes only for a number with a recorded send time; otherwise the timer
        // label is left unchanged.
        if (CacheUtils.getCache(Config.LOGIN_SEND_CODE_URL + phone, long.class) != null) {
            setSendSmsTvText(Config.LOGIN_SEND_CODE_URL + phone, mTimerTv);
        }


        mSentCodeTv.setText("短信已发送至+" + phone);
        // Returning true consumes long presses, so the field's default long-press handling does
        // not run.
        mSmsCodeEt.setOnLongClickListener(view -> true);
        showInput();
    }

    private void login() {

        // The engine and the loading dialog are built on the first attempt and reused on later
        // ones.
        if (loginEngine == null) loginEngine = new LoginEngine(getContext());
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show("登录中...");
        // The code is read at the moment the fourth digit arrives.
        loginEngine.smsCodeLogin(phone, mSmsCodeEt.getText().toString()).subscribe(new Observer<ResultInfo<UserInfo>>() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                //登录失败
                loadingDialog.dismiss();
                // A failed request closes both dialogs, so the user must open the login dialog
                // again to retry.
                dismiss();
                ToastCompat.show(getContext(), "登录失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<UserInfo> userInfoResultInfo) {
                // A null result, a code other than 1 or missing user data all count as failure;
                // the server's message is shown when present, otherwise the default text.
                if (userInfoResultInfo == null || userInfoResultInfo.getCode() != 1
                        || userInfoResultInfo.getData() == null) {
                    dismiss();
                    //登录失败
                    String message = "登录失败";
                    if (userInfoResultInfo != null && userInfoResultInfo.getMsg() != null) {
                        message = userInfoResultInfo.getMsg();
                    }
                    ToastCompat.show(getContext(), message, Toast.LENGTH_SHORT);
                    return;
                }
                // On success: tag the user with the activity's isFromCash flag, cache it, post it
                // to EventBus subscribers such as NewUserHBDialog.onLogin, refresh tasks, then
                // close the spinner, notify the callback and close this dialog.
                userInfoResultInfo.getData().setIsFromCash(activity.isFromCash);
                UserInfoCache.setUserInfo(userInfoResultInfo.getData());
                EventBus.getDefault().post(userInfoResultInfo.getData());
                CommonUtils.refreshTaskFragment();
                loadingDialog.dismiss();
                // setLoginResult must have been called before a login can reach this point.
                loginResult.onSuccess();
                dismiss();
            }
        });
    }

    //清空数字
    private void clearDigits() {
        mBig1Tv.setText("");
        mBig2Tv.setText("");
        mBig3Tv.setText("");
        mBig4Tv.setText("");
    }

    //更新数字显示
    private void updateDigits() {
        // Boxes are cleared first so deleting also empties the trailing ones; e.g. going from
        // "123" to "12" leaves box 3 blank. A length of 0 or more than four reaches default and
        // leaves all four empty.
        clearDigits();
        switch (mSmsCodeEt.length()) {
            case 1:
                mBig1Tv.setText(mSmsCodeEt.getText().toString());
                break;
            case 2: {
                mBig1Tv.setText(mSmsCodeEt.getText().toString().substring(0, 1));
                mBig2Tv.setText(mSmsCodeEt.getText().toString().substring(1, 2));

                break;
            }
            case 3: {
                mBig1Tv.setText(mSmsCodeEt.getText().toString().substring(0, 1));
                mBig2Tv.setText(mSmsCodeEt.getText().toString().substring(1, 2));
                mBig3Tv.setText(mSmsCodeEt.getText().toString().substring(2, 3));
                break;
            }
            // Only a length of exactly four logs in; any later edit that lands on four characters
            // again starts another attempt.
            case 4: {
                mBig1Tv.setText(mSmsCodeEt.getText().toString().substring(0, 1));
                mBig2Tv.setText(mSmsCodeEt.getText().toString().substring(1, 2));
                mBig3Tv.setText(mSmsCodeEt.getText().toString().substring(2, 3));
                mBig4Tv.setText(mSmsCodeEt.getText().toString().substring(3, 4));
                //登录
                login();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Cancel closes the dialog, a tap on the content area brings the keyboard back, and the timer
     * label asks the caller for a new code; setSendSmsTvText keeps the label unclickable while the
     * countdown runs.
     */
    @OnClick({R.id.iv_cancel, R.id.cl_content, R.id.tv_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                //关闭登录框
                dismiss();
                break;
            case R.id.cl_content:
                showInput();
                break;
            case R.id.tv_timer:
                loginResult.onSendSmsCode();
                break;
        }
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    private LoginResult loginResult;

    public interface LoginResult {
        void onSuccess();

        void onSendSmsCode();
    }


    //更新发送短信缓存
    public void setSendSmsCodeCache() {
        // Records now as this number's send time and starts the once-per-second label refresh.
        CacheUtils.setCache(Config.LOGIN_SEND_CODE_URL + phone, System.currentTimeMillis());
        setSendSmsTvText(Config.LOGIN_SEND_CODE_URL + phone, mTimerTv);
    }

    //设置发送短信文字
    public void setSendSmsTvText(String url, TextView textView) {
        // Ends the self-rescheduling loop once the login activity is destroyed.
        if (activity.isDestroyed()) return;
        textView.setClickable(false);
        // A missing entry becomes -1, which lies more than 60 s before now, so the resend option
        // appears at once.
        long l = CacheUtils.getCache(url, long.class) == null ? -1 : (Long) CacheUtils.getCache(url, long.class);
        // A stored 0 is replaced by the current time and checked again a second later, which
        // restarts a full 60 s countdown.
        if (l == 0) {
            CacheUtils.setCache(url, System.currentTimeMillis());
            textView.postDelayed(() -> {
                //点击重新发送后更新显示
                setSendSmsTvText(url, textView);
            }, 1000);
            return;
        } else if (System.currentTimeMillis() - l > 1000 * 60) {
            textView.setText("重新发送");
            textView.setTextColor(Color.parseColor("#ff9b27"));
            textView.setClickable(true);
            return;
        } else {
            // Seconds left in the 60 s window; e.g. a send 15,400 ms ago gives 15,400 / 1000 = 15
            // and shows 45.
            int time = 60 - (int) (System.currentTimeMillis() - l) / 1000;
            textView.setText(Html.fromHtml("<font color=\"#ff9b27\">" + time + "</font><font color=\"#9a9a9a\">秒后可重新发送</font>"));
        }

        // Reschedules itself every second while counting down; the resend branch returns earlier,
        // which ends the loop.
        textView.postDelayed(() -> {
            //点击重新发送后更新显示
            setSendSmsTvText(url, textView);
        }, 1000);
    }

    /**
     * phone must be set before setupSendCodeView builds the cache key; clearing the field after
     * show() also empties the boxes through the text watcher.
     */
    public void show(String phoneNumber) {
        phone = phoneNumber;
        show();
        mSmsCodeEt.setText("");
        clearDigits();
        setupSendCodeView();
    }

    /**
     * 显示键盘，并弹出短信输入框
     */
    public void showInput() {
        //显示键盘
        //强制获取焦点
        mSmsCodeEt.setFocusable(true);
        mSmsCodeEt.setFocusableInTouchMode(true);
        mSmsCodeEt.requestFocus();
        // Asks for the keyboard to stay visible for this window, in addition to the explicit
        // request below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSmsCodeEt, InputMethodManager.SHOW_IMPLICIT);
    }
}
