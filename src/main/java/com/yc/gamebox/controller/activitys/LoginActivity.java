/*
 * Runs the login screen. It hosts two login fragments in one container and switches between them,
 * and it offers a one-tap login: the JVerification SDK supplies a carrier token, which
 * JpushLoginEngine exchanges for a user. initViews must run first, because it builds the fragment
 * array, takes the fragment manager and reads the isFromCash extra that the token login later
 * copies onto the user. On a successful exchange the user is cached and posted on EventBus, the
 * task fragment is refreshed and the activity finishes; each failure path closes the loading
 * dialog and shows a toast asking for manual login.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.controller.fragments.AccountLoginFragment;
import com.yc.gamebox.controller.fragments.BaseFragment;
import com.yc.gamebox.controller.fragments.MobileLoginFragment;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.JpushLoginEngine;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.UserInfoCache;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * 登录页面
 */
public class LoginActivity extends BaseLoginActivity {

    /**
     * Bound by LoginActivity_ViewBinding, which also sets the click listener that routes to
     * onViewClicked.
     */
    @BindView(R.id.iv_wx)
    public ImageView mWxIv;
    @BindView(R.id.iv_qq)
    public ImageView mQqIv;

    /**
     * Index 0 holds the mobile login fragment and index 1 the account login fragment; onSelected
     * takes these indices.
     */
    public BaseFragment[] fragments;
    /**
     * Index of the fragment currently shown. It starts at 0, matching the only fragment that
     * initViews adds.
     */
    public int currentIndex;
    public FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        setFullScreen();
        fragments = new BaseFragment[]{
                new MobileLoginFragment(),
                new AccountLoginFragment(),

        };
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the first fragment is added here; the second is added the first time onSelected
        // switches to it.
        fragmentTransaction.add(R.id.fl_content, fragments[0]);
        // commitAllowingStateLoss lets the commit run even after the activity state is saved, at
        // the cost that the transaction may not be restored.
        fragmentTransaction.show(fragments[0]).commitAllowingStateLoss();

        // Read once here and later stamped onto the logged-in UserInfo in loginWithToken.
        isFromCash = getIntent().getBooleanExtra("isFromCash", false);
    }

    @Override
    public String getPageName() {
        return "登录页面";
    }

    /**
     * Sets the SDK's global auth page style, then opens the auth page; a success result hands its
     * token to loginWithAuthToken.
     */
    public void loginByLocalSim() {
        // A white view sized to fill its parent, added to the auth page with an empty click
        // callback.
        View customView = new View(this);
        customView.setBackgroundColor(Color.WHITE);
        customView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAppPrivacyColor(Color.parseColor("#666666"), Color.parseColor("#ff9b27"))
                .setSloganTextColor(Color.parseColor("#FEAD38"))
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(resourceNameOf(R.mipmap.login_button_sel))
                .setAuthBGImgPath(resourceNameOf(R.mipmap.login_bg))
                .setPrivacyState(true)
                .setStatusBarColorWithNav(true)
                .addCustomView(customView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .setNavColor(Color.WHITE)
                .setNavReturnImgPath(resourceNameOf(R.mipmap.icon_nav_back_black))
                .setNavText("")
                .setNumberColor(Color.BLACK)
                .build();
        // Set before loginAuth so that the auth page opened below uses this style.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(5000);//设置超时时间，单位毫秒
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });

        //拉起授权页
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String token, String operator) {
                if (code == 6000) {//成功
                    loginWithAuthToken(LoginActivity.this, token);
                } else if (code == 6002) {//点击取消
                    ToastCompat.showCenter(LoginActivity.this, "登录取消");
                } else {
                    ToastCompat.showCenter(LoginActivity.this, "一键登录失败,请手动登录");
                }
            }
        });
    }

    /**
     * Static entry point that forwards the token to the private loginWithToken of the given
     * activity.
     */
    public static void loginWithAuthToken(LoginActivity activity, String token) {
        activity.loginWithToken(token);
    }

    /**
     * Shows the loading dialog, then exchanges the carrier token for a UserInfo; every outcome
     * dismisses the dialog.
     */
    private void loginWithToken(String token) {
        mLoadingDialog.show("登录中...");
        new JpushLoginEngine(this)
                .login(token)
                .subscribe(new Observer<ResultInfo<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastCompat.showCenter(LoginActivity.this, "一键登录失败,请手动登录");
                    }

                    @Override
                    public void onNext(ResultInfo<UserInfo> info) {
                        // A null result or null data closes the dialog and shows the failure toast.
                        if (info != null && info.getData() != null) {
                            // The user is marked, cached and then posted, so a subscriber that
                            // reads UserInfoCache on the event already sees this user; finish
                            // comes last, after the dialog is dismissed.
                            info.getData().setIsFromCash(isFromCash);
                            UserInfoCache.setUserInfo(info.getData());
                            EventBus.getDefault().post(info.getData());
                            mLoadingDialog.dismiss();
                            CommonUtils.refreshTaskFragment();
                            finish();
                        } else {
                            mLoadingDialog.dismiss();
                            ToastCompat.showCenter(LoginActivity.this, "一键登录失败,请手动登录");
                        }
                    }
                });
    }

    /**
     * Switches the container from the current fragment to fragments[to]; to must be 0 or 1, or the
     * array access throws. The old fragment is read before currentIndex changes. Example: from 0,
     * onSelected(1) hides the mobile fragment and adds the account one; a later onSelected(0)
     * finds the mobile fragment already added, so it just hides 1 and shows 0.
     */
    public void onSelected(int to) {
        FragmentTransaction f = fragmentManager.beginTransaction();
        Fragment toFragment = fragments[to];
        Fragment from = fragments[currentIndex];
        currentIndex = to;
        if (toFragment.isAdded()) {
            f.hide(from).show(toFragment).commitAllowingStateLoss();
        } else {
            f.hide(from).add(R.id.fl_content, toFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Wired by the binding class to all four views; each case logs the click and calls a
     * base-class action.
     */
    @OnClick({R.id.iv_wx, R.id.tv_user_agreement, R.id.tv_policy, R.id.iv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wx:
                UserActionLog.sendLog(this, "点击微信登录", "");
                wxLogin();
                break;
            case R.id.iv_qq:
                UserActionLog.sendLog(this, "点击登录", "QQ登录");
                qqLogin();
                break;
            case R.id.tv_user_agreement:
                startUserProtocol();
                UserActionLog.sendLog(this, "点击访问", "用户协议", "");
                break;
            case R.id.tv_policy:
                startSecurityPolicy();
                UserActionLog.sendLog(this, "点击访问", "隐私政策", "");
                break;
        }
    }

    /**
     * Returns the full package:type/entry name of a resource id; an unknown id makes
     * getResourceName throw Resources.NotFoundException.
     */
    private String resourceNameOf(int resource) {
        return getResources().getResourceName(resource);
    }
}
