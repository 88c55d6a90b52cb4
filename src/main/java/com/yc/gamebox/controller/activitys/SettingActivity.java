/*
 * Runs the settings screen: it shows the download folder and the image-cache size, and drives four
 * switches whose values go into AppConfig, followed by a call to AppConfig.notifyData.
 * onCheckedChanged reacts only to switches the user pressed, so the many programmatic setChecked
 * calls used to revert or resync a switch never loop back into it. The usage-tracking switch goes
 * through confirmation or permission dialogs, and the permission result arrives in
 * onActivityResult. The hide-personal-center switch is put back on tap and only flips when the
 * server accepts the change. Logout clears the cached user and posts a placeholder UserInfo before
 * finishing.
 */
package com.yc.gamebox.controller.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.VUiKit;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.controller.dialogs.CloseUsageDialog;
import com.yc.gamebox.controller.dialogs.OpenUsageDialog;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.SettingEngine;
import com.yc.gamebox.utils.ActivityUtils;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.utils.UserInfoCache;
import com.yc.gamebox.view.wdigets.BackNavBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.bn_bar)
    BackNavBar mBackNavBar;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.switch_wifi_update)
    Switch mSwitchWifiUpdate;
    @BindView(R.id.switch_wifi_download)
    Switch mSwitchWifiDownload;
    @BindView(R.id.switch_usage)
    Switch mSwitchUsage;
    @BindView(R.id.switch_hide_person_center)
    Switch mSwitchHidePersonCenter;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    private SettingEngine settingEngine;
    @BindView(R.id.tv_file_path)
    TextView mTvFilePath;


    /**
     * Runs after the pressed switch has already moved to isChecked. When tracking is currently on,
     * the switch is put back and a close dialog decides; tracking only turns off through that
     * dialog's open callback. When tracking is off and usage permission is missing, a dialog
     * offers the permission request. With permission already granted, tracking is enabled at once.
     */
    private void handleUsageSwitch(boolean isChecked) {

        if (UseTimeUtils.getIsOpenUseTime(getContext())) {
            // Undo the tap so the switch stays on until the user confirms in the dialog.
            mSwitchUsage.setChecked(!isChecked);
            CloseUsageDialog closeDialog = new CloseUsageDialog(getContext());
            closeDialog.setOnClickOpenListener(() -> {
                UseTimeUtils.setIsOpenUseTime(false);
                mSwitchUsage.setChecked(false);
            });
            closeDialog.show();
            // Any dismissal, including cancel, resyncs the switch from the stored flag, so backing
            // out leaves it on.
            closeDialog.setOnDismissListener(dialog -> mSwitchUsage.setChecked(UseTimeUtils.getIsOpenUseTime(getContext())));
        } else {
            if (!UseTimeUtils.checkUsagePermission(getContext())) {
                OpenUsageDialog dialog = new OpenUsageDialog(getContext());
                dialog.setOnClickOpenListener(() -> {
                    // The grant is rechecked in onActivityResult under UseTimeUtils.REQUEST_CODE,
                    // which stores the new state.
                    UseTimeUtils.requestUsagePermission(getContext());
                });
                dialog.show();
                // On dismissal the switch shows the stored flag, which is still off unless
                // onActivityResult has already enabled tracking.
                dialog.setOnDismissListener(dialog1 -> mSwitchUsage.setChecked(UseTimeUtils.getIsOpenUseTime(getContext())));
            } else {
                UseTimeUtils.setIsOpenUseTime( true);
                mSwitchUsage.setChecked(UseTimeUtils.getIsOpenUseTime(getContext()));
            }
        }

    }

    /**
     * Reloads AppConfig and pushes its values into every view. It also runs on login events; the
     * setChecked calls then fire onCheckedChanged, but isPressed is false there, so nothing is
     * written back.
     */
    private void loadSettings() {
        AppConfig.init(getContext());
        mTvFilePath.setText(PathUtil.createDir(getContext(), "/apks"));
        // Measures Glide's disk cache folder under the app cache dir; a missing folder measures 0.
        long cacheSize = getFolderSize(new File(getCacheDir(), "image_manager_disk_cache"));
        mTvCache.setText(DownloadUtils.getHrSize(cacheSize));

        mSwitchWifiUpdate.setChecked(AppConfig.WIFI_AUTO_UPDATE);
        mSwitchWifiDownload.setChecked(AppConfig.NO_WIFI_DOWNLOAD_TIP);
        mSwitchHidePersonCenter.setChecked(AppConfig.HIDE_PERSON_CENTER);
        boolean isOpenUsage = UseTimeUtils.getIsOpenUseTime(getContext());
        // Keeps AppConfig.USAGE_STATE matching the stored tracking flag each time the screen
        // loads.
        AppConfig.USAGE_STATE = isOpenUsage;
        mSwitchUsage.setChecked(isOpenUsage);

        // The logout entry is shown only while logged in and is re-evaluated on each reload.
        mTvLogout.setVisibility(App.getApp().isLogin() ? View.VISIBLE : View.GONE);

    }

    private void updateHidePersonCenter() {
        // The engine is created on first use and reused after that.
        if (settingEngine == null) {
            settingEngine = new SettingEngine(getContext());
        }
        // The switch was already put back to its pre-tap state, so the value sent equals the
        // uCenterStatus stored on success. Example: the switch is on and tapped off. It reverts to
        // on, 1 is sent, and on success it flips to off and stores 1.
        settingEngine.hidePersonCenter(mSwitchHidePersonCenter.isChecked() ? 1 : 0).subscribe(new Observer<ResultInfo<String>>() {
            @Override
            public void onCompleted() {

            }

            // On error the switch keeps its reverted, pre-tap state and fixed failure text is shown.
            @Override
            public void onError(Throwable e) {
                ToastCompat.show(getContext(), "更改失败");
            }

            @Override
            public void onNext(ResultInfo<String> resultInfo) {
                // Only code 1 counts as accepted; any other code shows the server's message.
                if (resultInfo != null && resultInfo.getCode() == 1) {
                    // Applies the user's tap now that the server agreed.
                    mSwitchHidePersonCenter.setChecked(!mSwitchHidePersonCenter.isChecked());
                    UserInfo userInfo = UserInfoCache.getUserInfo();
                    // uCenterStatus is the inverse of the switch: checked gives 0, unchecked gives
                    // 1.
                    userInfo.setuCenterStatus(mSwitchHidePersonCenter.isChecked() ? 0 : 1);
                    UserInfoCache.setUserInfo(userInfo);
                    AppConfig.notifyData();
                } else {
                    // A null result falls back to the fixed failure text.
                    ToastCompat.show(getContext(), resultInfo == null ? "更改失败" : resultInfo.getMsg());
                }
            }
        });
    }

    private void clearImageCache() {
        // Glide's clearDiskCache must not run on the main thread, hence the new-thread subscribe
        // below.
        Observable<String> observable = Observable.create(emitter -> {
            Glide.get(getContext()).clearDiskCache();
            //清除毕后记得返回一个字符串
            emitter.onNext("success");
        });
        io.reactivex.rxjava3.core.Observer<String> observer = new io.reactivex.rxjava3.core.Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String value) {
                // The size is measured again after clearing rather than set to zero, because files
                // may remain.
                long cacheSize = getFolderSize(new File(getCacheDir(), "image_manager_disk_cache"));
                mTvCache.setText(DownloadUtils.getHrSize(cacheSize));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        //订阅  生产者订阅消费者
        observable.subscribeOn(Schedulers.newThread())//生产的线程
                .observeOn(AndroidSchedulers.mainThread())//消费的线程
                .subscribe(observer);
    }

    // Recursively sums the sizes of all files below the given folder.
    private long getFolderSize(File file) {
        long size = 0L;
        try {
            // listFiles returns null for a missing or unreadable folder, which yields 0. An
            // exception is logged and the sum so far is returned.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    size += child.isDirectory() ? getFolderSize(child) : child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public void initViews() {
        // The back arrow only finishes this activity.
        mBackNavBar.setBackListener(v -> {
            finish();
        });
        // Views are filled before the listeners are attached, so the initial setChecked calls
        // reach no listener.
        loadSettings();
        mSwitchUsage.setOnCheckedChangeListener(this);
        mSwitchWifiUpdate.setOnCheckedChangeListener(this);
        mSwitchWifiDownload.setOnCheckedChangeListener(this);
        mSwitchHidePersonCenter.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UseTimeUtils.REQUEST_CODE) {
            //结果判断
            boolean isGranted = UseTimeUtils.checkUsagePermission(getContext());
            if (isGranted) {
                UseTimeUtils.setIsOpenUseTime(true);
            } else {
                UseTimeUtils.setIsOpenUseTime(false);
            }
            mSwitchUsage.setChecked(UseTimeUtils.getIsOpenUseTime(getContext()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.switch_hide_person_center:
                    // Revert first. The switch flips later only if the server call succeeds. A
                    // logged-out user is sent to login with the switch unchanged.
                    mSwitchHidePersonCenter.setChecked(!isChecked);
                    if (App.getApp().isLogin()) {
                        updateHidePersonCenter();
                    } else {
                        ActivityUtils.startLogin(getContext());
                    }
                    break;
                case R.id.switch_usage:
                    handleUsageSwitch(isChecked);
                    break;
                case R.id.switch_wifi_download:
                    // The two Wi-Fi switches write straight into the static AppConfig fields.
                    AppConfig.NO_WIFI_DOWNLOAD_TIP = isChecked;
                    break;
                case R.id.switch_wifi_update:
                    AppConfig.WIFI_AUTO_UPDATE = isChecked;
                    break;
            }
            // Runs for every pressed switch, including the hide and usage switches whose change
            // may still be pending.
            AppConfig.notifyData();
        }
    }

    /**
     * Each UserInfo event on the main thread reloads the screen, so the logout entry and switches
     * reflect the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserInfo userInfo) {
        loadSettings();
    }

    @OnClick({R.id.tv_logout, R.id.cl_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                UserActionLog.sendLog(this, "点击访问", "编辑资料", "?name=退出登录");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示").setMessage("确定退出吗？")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    mLoadingDialog.show("退出登录中...");
                    // The loading dialog stays up for 500 ms before logout runs.
                    VUiKit.postDelayed(500, this::logout);
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // AlertDialog buttons exist only after show(), so the colours are set after the
                // dialog is shown.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.orange));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.orange));
                break;
            case R.id.cl_clear_cache:
                clearImageCache();
                break;
        }
    }

    private void logout() {
        // A user_id of "-1" marks the posted event as a logged-out user, while the cache itself is
        // set to null.
        UserInfo userInfo = new UserInfo();
        userInfo.setUser_id("-1");
        UserInfoCache.setUserInfo(null);
        EventBus.getDefault().post(userInfo);
        CommonUtils.refreshTaskFragment();

        // The loading dialog opened in the confirm handler is closed here before the screen
        // finishes.
        mLoadingDialog.dismiss();
        AppConfig.notifyData();
        finish();
    }
}
