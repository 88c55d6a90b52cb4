/*
 * Base for the app's screens. onCreate sets up the window, view binding, loading dialog,
 * permission helper and event-bus subscription, then hands control to subclasses through initVars
 * and initViews. The lifecycle methods keep the analytics agent, the app's foreground flag and
 * DownloadManager's current context in step with whichever activity is visible, and onResume
 * finishes handling any install checked on return. loadCache feeds a cached response to the
 * subclass's success before any request is made, and startActivity tags each launch with this
 * page's name and url.
 */
package com.yc.gamebox.controller.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.ILoadData;
import com.yc.gamebox.controller.dialogs.LoadingDialog;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.IUserActionLog;
import com.yc.gamebox.log.UploadApps;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.EventBusCashDownloadTaskFail;
import com.yc.gamebox.model.bean.EventBusCashDownloadTaskSuccess;
import com.yc.gamebox.model.bean.EventBusUpdateGame;
import com.yc.gamebox.model.bean.EventStub;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.engin.TaskEngin;
import com.yc.gamebox.utils.CacheUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.LeakUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public abstract class BaseActivity extends AppCompatActivity implements ILoadData, IUserActionLog {
    public LoadingDialog mLoadingDialog;
    public PermissionHelper permissionHelper;

    /**
     * Set once a cache hit has been passed to success; later loadCache calls then return true at
     * once.
     */
    public boolean isLoadedCache;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(getLayoutId());
        setTranslucentStatus();
        // Binding needs the content view set above and must come before initViews, which uses the
        // bound fields.
        ButterKnife.bind(BaseActivity.this);
        mLoadingDialog = new LoadingDialog(this);
        permissionHelper = new PermissionHelper();
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check avoids a second registration, which EventBus rejects.
            EventBus.getDefault().register(this);
        }
        DownloadManager.setContext(new WeakReference<>(BaseActivity.this));
        DownloadManager.postBadge();
        // Games in the recycle list are queued for download again, then the list is cleared so
        // they are not queued twice.
        for (GameInfo info : DownloadManager.getRecycleGames()) {
            DownloadManager.download(info, true, null);
        }
        GameUtils.clearGameInfos("recycle");
        initVars();
        initViews();

        // Subclasses return false from isEnable to skip the visit log.
        if (isEnable()) {
            UserActionLog.sendLog(this, "访问");
        }
    }

    public void setFullScreen() {
        // Replaces all system UI flags: content is laid out under the status bar, and dark status
        // icons are kept.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public LoadingDialog getmLoadingDialog() {
        return mLoadingDialog;
    }

    public void setmLoadingDialog(LoadingDialog mLoadingDialog) {
        this.mLoadingDialog = mLoadingDialog;
    }

    public void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Asks for dark status-bar icons over the transparent bar set below.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public void initVars() {
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    public void empty() {

    }

    @Override
    public void fail() {

    }

    @Override
    public void success(Object response) {

    }

    @Override
    public boolean isEnable() {
        return true;
    }

    /**
     * Looks up url in the cache. If the stored object is a ResultInfo whose data has the class
     * named by typeOfT's type argument, it marks the object as cached, passes it to success and
     * returns true. typeOfT must be a ParameterizedType such as ResultInfo<UpDateInfo>, or the
     * cast below throws.
     */
    public <T> boolean loadCache(String url, Type typeOfT) {
        if (isLoadedCache) {
            return true;
        }
        Object object = CacheUtils.getCache(url, typeOfT);
        Type type = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        // Strips the "class " prefix that Class.toString adds, along with any generic part.
        // UpDateInfo's type gives its full class name, while ArrayList<GameInfo> gives
        // java.util.ArrayList.
        String dataTypeName = type.toString().split("<")[0].replace("class ", "");
        if (object != null && object instanceof ResultInfo) {
            ResultInfo resultInfo = (ResultInfo) object;
            if (resultInfo.getData() != null && dataTypeName.equals(resultInfo.getData().getClass().getName())) {
                // A list holding a null or JSONObject element was not read back into real beans,
                // so the cache is rejected and the caller loads from the network.
                if (resultInfo.getData() instanceof ArrayList) {
                    for (Object o : (ArrayList) resultInfo.getData()) {
                        if (o == null || o instanceof JSONObject) {
                            return false;
                        }
                    }
                }

                resultInfo.setCache(true);
                success(object);
                isLoadedCache = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        // With no live MainActivity, back opens it and closes this screen instead of leaving the
        // app.
        if (MainActivity.getInstance() == null || MainActivity.getInstance().get() == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        try {
            // As the task root, the screen closes with its exit transition; otherwise normal back
            // handling applies.
            if (isTaskRoot()) {
                finishAfterTransition();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves outState empty and skips super, so no view or fragment state is kept for restore.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from a subclass carries this page's name and url, so the next page knows
        // where it was opened from.
        intent.putExtra("from_name", getPageName());
        intent.putExtra("from_url", getPageUrl());
        super.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        LeakUtils.clearTextLineCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The app-wide foreground flag is cleared here and set again in the next onResume.
        App.getApp().setForeground(false);
        App.getApp().setStopTask(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        mLoadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        App.getApp().setForeground(true);
        GameUtils.stopAllCashTask();
        // Takes the DownloadManager context back, since another activity's onCreate or onResume
        // may have set it to itself.
        DownloadManager.setContext(new WeakReference<>(BaseActivity.this));

        handleCheckingGame();

        if (MainActivity.getInstance() != null && MainActivity.getInstance().get() != null) {
            // Once MainActivity has a selected tab and asks to go back to its index, each other
            // activity finishes on resume, unwinding to it.
            if (MainActivity.getInstance().get().getSelectedIndex() >= 0 && MainActivity.getInstance().get().isBack2Index() && !(this instanceof MainActivity)) {
                finish();
            }
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getPageUrl() {
        // For example, AboutActivity with an empty getActionParams gives "AboutActivity".
        return this.getClass().getSimpleName() + getActionParams();
    }

    @Override
    public String getActionParams() {
        return "";
    }

    public Activity getContext() {
        return BaseActivity.this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(this, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStub(EventStub eventStubData) {

    }

    private void handleCheckingGame() {
        // isChecked makes this run once per checking game, on the first resume after that game is
        // set.
        if (App.getApp() == null || App.getApp().getCheckingGame() == null || App.getApp().getCheckingGame().isChecked) {
            return;
        }
        App.getApp().getCheckingGame().isChecked = true;
        App.getApp().getCheckingGame().setSetGameInfo(false);
        DownloadManager.setGameInfo(App.getApp().getCheckingGame(), BaseActivity.this);
        EventBus.getDefault().post(App.getApp().getCheckingGame());
        EventBus.getDefault().post(new EventBusUpdateGame());
        EventBus.getDefault().post(new EventBusUpdateGame());
        DownloadManager.postBadge();

        //刚删掉的游戏,又安装了
        if (App.getApp().getCheckingGame().isDel() && DownloadUtils.isPackageInstalled(this, App.getApp().getCheckingGame().getPackageName())) {
            // A reinstall after deletion is not reported as an install; only the flag is cleared
            // and a failure event is posted.
            App.getApp().getCheckingGame().setDel(false);
            EventBus.getDefault().post(new EventBusCashDownloadTaskFail());


        } else {
            if (App.getApp().getCheckingGame().getDownloadStatus() == DownloadStatus.INSTALLED) {
                LogUtil.msg("installed submit");

                // Games from the cash task also report to the task endpoint. A result code of 1
                // posts success; anything else, including a null result, posts failure.
                if (App.getApp().getCheckingGame().isFromCash()) {
                    new TaskEngin(BaseActivity.this).onCashGameDownLoaded(App.getApp().getCheckingGame().getGame_id(), App.getApp().getCheckingGame().getType()).subscribe(new Action1<ResultInfo<String>>() {
                        @Override
                        public void call(ResultInfo<String> stringResultInfo) {
                            if (stringResultInfo != null  &&  stringResultInfo.getCode() == 1) {
                                EventBus.getDefault().post(new EventBusCashDownloadTaskSuccess());
                            } else {
                                EventBus.getDefault().post(new EventBusCashDownloadTaskFail());
                            }
                        }
                    });
                }
                // Every installed game is reported and the installed-app list uploaded, whether or
                // not the game came from the cash task.
                new TaskEngin(BaseActivity.this).installedGame(App.getApp().getCheckingGame().getGame_id(), App.getApp().getCheckingGame().getType()).subscribe();
                UploadApps.getInstance().upload();
            } else {
                // Any status other than INSTALLED ends the cash download task as failed.
                EventBus.getDefault().post(new EventBusCashDownloadTaskFail());
            }
        }
    }
}
