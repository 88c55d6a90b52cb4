/*
 * Shared login base for QQ, WeChat and phone login. For QQ and WeChat, the social SDK's
 * authorization result reaches MyAuthLoginListener, which maps the returned fields onto a server
 * third-party login call. A successful reply is cached as the current user, posted on EventBus and
 * closes the screen. For phone login, sendSms requests a code and, on a confirmed send, stores the
 * time under the send URL; setSendSmsTvText reads that time to drive a 60-second resend countdown.
 * A loading dialog spans each request, and onDestroy releases the SDK and cancels both engines.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.kk.securityhttp.domain.ResultInfo;
import com.kk.utils.VUiKit;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.LoginEngine;
import com.yc.gamebox.model.engin.SendCodeEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class BaseLoginActivity extends BaseActivity {
    public LoginEngine loginEngine;
    public SendCodeEngin sendCodeEngin;

    /**
     * 是否是从返利页面跳转过来的
     */
    public boolean isFromCash;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initVars() {
        // Only loginEngine is made here; sendCodeEngin is created lazily by sendSms.
        loginEngine = new LoginEngine(this);
    }

    public void loginThirdParty(String url, String openId, String userId, String nickName, String avatar) {
        loginEngine.getUserInfoThirdParty(url, openId, userId, nickName, avatar)
                .subscribe(new Observer<ResultInfo<UserInfo>>() {

                    @Override
                    public void onCompleted() {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the loading dialog; no message is shown.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResultInfo<UserInfo> resultInfo) {
                        // Success needs a non-null result with data and code 1; anything else
                        // toasts the server message or a default.
                        if (resultInfo != null && resultInfo.getData() != null && resultInfo.getCode() == 1) {
                            resultInfo.getData().setIsFromCash(isFromCash);
                            UserInfoCache.setUserInfo(resultInfo.getData());
                            EventBus.getDefault().post(resultInfo.getData());
                            CommonUtils.refreshTaskFragment();
                            // Dismissed before finish() so the dialog does not outlive the closing
                            // screen.
                            mLoadingDialog.dismiss();
                            finish();
                        } else {
                            String msg = (resultInfo == null || resultInfo.getMsg() == null) ? "登录失败" : resultInfo.getMsg();
                            ToastCompat.show(BaseLoginActivity.this, msg, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the social SDK, which needs it to complete the QQ or WeChat
        // authorization started by getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity. It then closes any open loading dialog and
        // cancels pending requests on whichever engines were created.
        UMShareAPI.get(this).release();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (loginEngine != null) loginEngine.cancel();
        if (sendCodeEngin != null) sendCodeEngin.cancel();
    }

    //QQ登录
    public void qqLogin() {
        UMShareConfig config = new UMShareConfig();
        // Authorization is required while fetching the profile, so one getPlatformInfo call both
        // authorizes and returns the fields read in onComplete.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(BaseLoginActivity.this).getPlatformInfo(BaseLoginActivity.this,
                SHARE_MEDIA.QQ, new MyAuthLoginListener());
    }

    public class MyAuthLoginListener implements UMAuthListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // onComplete shows the dialog again only if it is not already visible, so it appears
            // once whether or not onStart ran.
            VUiKit.post(() -> mLoadingDialog.show("登录中..."));
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // 只记录字段名，不记录令牌等取值
            StringBuilder builder = new StringBuilder();
            // Only the keys of the returned map are logged, one per line.
            for (String str : map.keySet()) {
                builder.append(str)
                        .append(",\n");
            }
            Log.i("loginInfo", "onComplete: " + builder.toString());
            VUiKit.post(() -> {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show("登录中...");
                }
            });

            //获取所有的登陆信息
            String url = "";
            if (share_media.getName().equals(SHARE_MEDIA.QQ.getName())) {
                url = Config.USER_QQ_LOGIN_URL;
            }
            if (share_media.getName().equals(SHARE_MEDIA.WEIXIN.getName())) {
                url = Config.USER_WX_LOGIN_URL;
            }
            // The SDK's unionid is passed as the openId argument and its openid as userId.
            String openID = map.get("unionid");
            String userId = map.get("openid");
            String nickname = map.get("name");
            String iconUrl = map.get("profile_image_url");

            loginThirdParty(url, openID, userId, nickname, iconUrl);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // On authorization failure or cancel, the dialog is hidden and a short toast is shown;
            // no server call is made.
            mLoadingDialog.dismiss();
            ToastCompat.show(BaseLoginActivity.this, "授权失败", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            mLoadingDialog.dismiss();
            ToastCompat.show(BaseLoginActivity.this, "授权取消", Toast.LENGTH_SHORT);
        }
    }

    /*
        发送验证码
     */
    public void sendSms(String sendCodeUrl, String mobile, TextView textView) {
        // Only an empty string is rejected; the number is not otherwise checked here.
        if (mobile.equals("")) {
            ToastCompat.show(this, "手机号不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        mLoadingDialog.show("发送中...");
        if (sendCodeEngin == null) {
            sendCodeEngin = new SendCodeEngin(this);
        }
        sendCodeEngin.sendCode(sendCodeUrl, mobile).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
                ToastCompat.show(BaseLoginActivity.this, "验证码发送失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                if (null != resultInfo && resultInfo.getData() != null &&
                        resultInfo.getMsg() != null && resultInfo.getCode() == 1) {
                    ToastCompat.show(BaseLoginActivity.this, "" + resultInfo.getMsg(), Toast.LENGTH_SHORT);
                    // The countdown starts only when the server's message contains the
                    // send-success text; other successful replies just toast the message.
                    if (resultInfo.getMsg().contains("发送成功")) {
                        // The send time is cached under the URL, so screens sharing a send URL
                        // share one countdown.
                        CacheUtils.setCache(sendCodeUrl, System.currentTimeMillis());
                        setSendSmsTvText(sendCodeUrl, textView);
                    }
                } else {
                    ToastCompat.show(BaseLoginActivity.this, "验证码发送失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 发送60秒的倒计时
     */
    public void setSendSmsTvText(final String url, final TextView textView) {
        // Re-runs itself every second via postDelayed until 60 seconds have passed; returning
        // while the activity is finishing ends the chain.
        if (isFinishing()) return;
        // The view stays unclickable on every pass except the expired one, which re-enables it.
        textView.setClickable(false);
        // A missing cache entry gives -1, which is always more than 60 seconds ago, so the button
        // is reset to sendable.
        long time = CacheUtils.getCache(url, long.class) == null ? -1 : (long) CacheUtils.getCache(url, long.class);
        // A stored 0 is replaced by the current time and rechecked a second later, starting a full
        // countdown.
        if (time == 0) {
            CacheUtils.setCache(url, System.currentTimeMillis());
            textView.postDelayed(() -> setSendSmsTvText(url, textView), 1000);
            return;
        }
        if (System.currentTimeMillis() - time > 60 * 1000) {
            textView.setText("发送验证码");
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.shape_send_sms_tv_bg);
            textView.setClickable(true);
            return;
        }
        // Remaining whole seconds: for example, 15,400 ms elapsed gives 60 - 15 = 45, shown as
        // "45s后重发".
        int s = 60 - (int) (System.currentTimeMillis() - time) / 1000;
        textView.setText(s + "s后重发");
        textView.setTextColor(Color.parseColor("#777777"));
        textView.setBackgroundResource(R.drawable.shape_sended_sms_tv_bg);
        textView.postDelayed(() -> setSendSmsTvText(url, textView), 1000);
    }

    /**
     * 隐私政策
     */
    public void startSecurityPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        // Opens WebActivity with the policy URL from the app's init info as its url extra.
        intent.putExtra("url", App.getApp().getInitInfo().getPolicyUrl());
        startActivity(intent);
    }

    /**
     * 用户协议
     */
    public void startUserProtocol() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", App.getApp().getInitInfo().getAgreementUrl());
        startActivity(intent);
    }

    // 微信登录
    public void wxLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(BaseLoginActivity.this).getPlatformInfo(BaseLoginActivity.this, SHARE_MEDIA.WEIXIN, new MyAuthLoginListener());
    }
}
