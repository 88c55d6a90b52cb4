/*
 * Runs the about page: contact rows, a version label and an update check, all filled from an
 * update-info response that comes from cache or from a fresh request. initViews sets the check
 * label from the app's init info. It then calls requestUpdateCheck(false), which loads any cached
 * response through loadCache and always subscribes to UpdateEngin.checkUpdate. Both paths end in
 * success, or in fail when nothing usable arrives, and each sets updateInfo, the state every click
 * handler needs. Only a user-started check (reload true) goes on to updateUpgradeStatus, which
 * shows the upgrade dialog or marks the version as current.
 */
package com.yc.gamebox.controller.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.GoagalInfo;
import com.kk.securityhttp.domain.ResultInfo;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.controller.dialogs.UpdateDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.UpDateInfo;
import com.yc.gamebox.model.bean.UpgradeInfo;
import com.yc.gamebox.model.engin.UpdateEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.view.wdigets.BackNavBar;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class AboutActivity extends BaseNavBackActivity {
    @BindView(R.id.bn_back)
    public BackNavBar mBackNavBar;

    @BindView(R.id.tv_game_name)
    public TextView mGameNameTv;
    @BindView(R.id.tv_web)
    public TextView mWebTv;
    @BindView(R.id.tv_qq_group)
    public TextView mQqGroupTv;
    @BindView(R.id.tv_email)
    public TextView mEmailTv;
    @BindView(R.id.tv_version)
    public TextView mVersionTv;
    @BindView(R.id.tv_check)
    public TextView mCheckTv;
    @BindView(R.id.cl_version)
    public ConstraintLayout mVersionCl;

    /**
     * Null until success or fail runs. While it is null, onViewClicked ignores every click and
     * updateUpgradeStatus does nothing.
     */
    public UpDateInfo updateInfo;


    @Override
    public void initViews() {
        mGameNameTv.getPaint().setFakeBoldText(true);

        // Each link of the chain is checked because init info may not have arrived yet; in that
        // case the label keeps its layout text.
        if (App.getApp() != null && App.getApp().getInitInfo() != null && App.getApp().getInitInfo().getUpgradeInfo() != null) {
            // Compares the server's versionCode with the installed one. For example, 12 against 11
            // picks the new-version text, while an equal or lower code picks the plain check text.
            String checkText = App.getApp().getInitInfo().getUpgradeInfo().getVersionCode() > GoagalInfo.get().getPackageInfo().versionCode ? "有新版本更新" : "检查版本更新";
            mCheckTv.setText(checkText);
        }

        // With reload false, opening the page only loads data and never shows the upgrade dialog.
        requestUpdateCheck(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getPageName() {
        return "关于我们";
    }

    @OnClick({R.id.cl_email, R.id.cl_qq_group, R.id.cl_version, R.id.cl_web, R.id.tv_check, R.id.tv_user_agreement, R.id.tv_policy})
    public void onViewClicked(View view) {
        // Blocks every case, including the agreement and policy links, which read only init info.
        if (updateInfo == null) return;
        switch (view.getId()) {
            case R.id.cl_email:
                CommonUtils.copyEmail(this, updateInfo.getKf_email());
                break;
            case R.id.cl_qq_group:
                CommonUtils.joinQQGroup(this, updateInfo.getKf_qq_qun());
                break;
            case R.id.cl_version:
            // Both the row and the label start a check with reload true, so a newer version brings
            // up the dialog.
            case R.id.tv_check:
                requestUpdateCheck(true);
                break;
            case R.id.cl_web:
                // The site value is shown in mWebTv without a scheme, so one is prepended before
                // the browser opens it.
                CommonUtils.startBrowser(this, "http://" + updateInfo.getOfficial_web());
                break;
            case R.id.tv_user_agreement:
                if (App.getApp().getInitInfo() == null) break;
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", App.getApp().getInitInfo().getAgreementUrl());
                startActivity(intent);
                break;
            case R.id.tv_policy:
                if (App.getApp().getInitInfo() == null) break;
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", App.getApp().getInitInfo().getPolicyUrl());
                startActivity(intent2);
                break;
        }
    }

    /**
     * Static entry used by the request observer, which reaches the activity as AboutActivity.this.
     */
    public static void refreshUpgradeStatus(AboutActivity aboutActivity) {
        aboutActivity.updateUpgradeStatus();
    }

    private void updateUpgradeStatus(){
        if (updateInfo == null) {
            return;
        }
        // getNeedUpgradeInfo returns null when no upgrade applies, which selects the else branch.
        UpgradeInfo upgradeInfo = CommonUtils.getNeedUpgradeInfo(updateInfo.getUpgrade());
        if (upgradeInfo != null) {
            UpdateDialog updateDialog = new UpdateDialog(this);
            updateDialog.setMust(upgradeInfo.isMust());
            updateDialog.setInfo(upgradeInfo);
            updateDialog.show();
            // The download starts at once only on Wi-Fi and only when the AppConfig flag is on;
            // the dialog is shown either way.
            if (DownloadUtils.isWifi(this)) {
                if (AppConfig.WIFI_AUTO_UPDATE) {
                    DownloadManager.updateApp(upgradeInfo);
                }
            }
            mCheckTv.setText("有新版本更新");
            mCheckTv.setBackgroundResource(R.drawable.shape_login_tv_bg);
        } else {
            mCheckTv.setText("已是最新版本");
            mCheckTv.setBackgroundResource(R.drawable.shape_login_tv_noinput);
            // These listeners replace the ones the view binding attached, so later taps on the row
            // or the label only show a toast and no longer start a check.
            mVersionCl.setOnClickListener(v -> ToastCompat.showCenter(AboutActivity.this, "已是最新版本"));
            mCheckTv.setOnClickListener(v -> ToastCompat.showCenter(AboutActivity.this, "已是最新版本"));
        }
    }


    @Override
    public void success(Object response) {
        // Receives both cached responses from loadCache and fresh ones from onNext. The cast
        // assumes a ResultInfo whose data is an UpDateInfo.
        updateInfo = ((ResultInfo<UpDateInfo>) response).getData();
        mWebTv.setText(updateInfo.getOfficial_web());
        mQqGroupTv.setText(updateInfo.getKf_qq_qun());
        mEmailTv.setText(updateInfo.getKf_email());
        // The version label is "v" plus versionName, with "-" and the channel agent_id appended
        // when channel info exists; for example, 2.1.0 and agent 7 give v2.1.0-7.
        String version = "v" + GoagalInfo.get().getPackageInfo().versionName;
        if (GoagalInfo.get().channelInfo != null) {
            version = version + "-" + GoagalInfo.get().channelInfo.agent_id;
        }
        mVersionTv.setText(version);
    }

    @Override
    public void fail() {
        // Fills updateInfo with fixed contact values so the rows have text and onViewClicked stops
        // ignoring clicks.
        UpDateInfo testInfo = new UpDateInfo();

        testInfo.setKf_email("support@gamebox.example");
        testInfo.setKf_qq_qun("100000000");
        testInfo.setOfficial_web("www.gamebox.example");
        updateInfo = testInfo;

        mCheckTv.setText("检查版本更新");
        mWebTv.setText(updateInfo.getOfficial_web());
        mQqGroupTv.setText(updateInfo.getKf_qq_qun());
        mEmailTv.setText(updateInfo.getKf_email());
        String version = "v" + GoagalInfo.get().getPackageInfo().versionName;
        if (GoagalInfo.get().channelInfo != null) {
            version = version + "-" + GoagalInfo.get().channelInfo.agent_id;
        }
        mVersionTv.setText(version);
    }

    /**
     * Created on the first check and reused for later ones.
     */
    public UpdateEngin updateEngin;

    private void requestUpdateCheck(boolean reload) {
        // Through isLoadedCache, loadCache calls success at most once per activity; after the
        // first hit it returns true without calling success again.
        boolean isLoadedCache = loadCache(Config.UPDATE_URL, new TypeReference<ResultInfo<UpDateInfo>>() {
        }.getType());
        if (!isLoadedCache) {
            // The loading dialog appears only when no cached data was shown; a reload then
            // replaces its text with the checking message.
            mLoadingDialog.show("加载中...");
        }
        if (reload) {
            mLoadingDialog.show("检查更新中...");
        }
        if (updateEngin == null) {
            updateEngin = new UpdateEngin(this);
        }
        updateEngin.checkUpdate().subscribe(new Observer<ResultInfo<UpDateInfo>>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Keeps data already shown from cache or from an earlier response; fail runs only
                // when the page has nothing.
                if (updateInfo == null) {
                    fail();
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(ResultInfo<UpDateInfo> updateInfoResultInfo) {
                if (updateInfoResultInfo != null && updateInfoResultInfo.getData() != null) {
                    // The fresh response is cached under the same key loadCache reads, so the next
                    // opening shows it at once.
                    CacheUtils.setCache(Config.UPDATE_URL, updateInfoResultInfo);
                    success(updateInfoResultInfo);
                    // Posts the upgrade list so other subscribers can react to it.
                    EventBus.getDefault().post(updateInfoResultInfo.getData().getUpgrade());
                    if (reload) {
                        refreshUpgradeStatus(AboutActivity.this);
                    }
                } else {
                    // A response without data is handled like a failure, and the user is told.
                    fail();
                    ToastCompat.showCenter(AboutActivity.this, "获取更新失败");
                }
            }
        });
    }

}
