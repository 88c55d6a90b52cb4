package com.yc.gamebox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.kk.securityhttp.listeners.Callback;
import com.kk.securityhttp.net.entry.Response;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.log.AppInfo;
import com.yc.gamebox.log.UploadApps;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.InitInfo;
import com.yc.gamebox.model.bean.UserInfo;
import com.yc.gamebox.model.engin.InitEngin;
import com.yc.gamebox.model.engin.TaskEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.MittUtils;
import com.yc.gamebox.utils.UseTimeUtils;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.Date;
import java.util.List;

/**
 * The application: start-up data (InitInfo), the logged-in user (kept by UserInfoCache), the game
 * whose install is being checked, the foreground and stop-task flags, the installed-app list and
 * the device ids (OAID on Android 10+, device id below).
 */
public class App extends Application {
    private static App sApp;

    /** The OAID once getOaid has obtained it. */
    public static String oaid;

    private InitInfo mInitInfo;
    private GameInfo mCheckingGame;
    private boolean mForeground;
    private boolean mStopTask;
    private volatile List<AppInfo> mAppInfos;
    /** Config.APP_NORMAL once SplashActivity has started; APP_RECYCLE in a process restored without it. */
    private int mStatus = Config.APP_RECYCLE;

    public static App getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        MMKV.initialize(this);
        AppConfig.init(this);
        loadInitInfo();
        UploadApps.getInstance().upload();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getOaid(this, null);
        }
    }

    /**
     * InitInfo comes only from Config.INIT_URL; until the reply is in, getInitInfo() is null.
     */
    private void loadInitInfo() {
        new InitEngin(this).getInItInfo().subscribe(info -> {
            if (info != null && info.getCode() == 1 && info.getData() != null) {
                mInitInfo = info.getData();
            }
        }, Throwable::printStackTrace);
    }

    public InitInfo getInitInfo() {
        return mInitInfo;
    }

    public boolean isLogin() {
        UserInfo userInfo = UserInfoCache.getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUser_id()) && !"-1".equals(userInfo.getUser_id());
    }

    public UserInfo getUserInfo() {
        return UserInfoCache.getUserInfo();
    }

    public GameInfo getCheckingGame() {
        return mCheckingGame;
    }

    public void setCheckingGame(GameInfo gameInfo) {
        mCheckingGame = gameInfo;
    }

    public boolean isForeground() {
        return mForeground;
    }

    public void setForeground(boolean foreground) {
        mForeground = foreground;
    }

    public boolean isStopTask() {
        return mStopTask;
    }

    public void setStopTask(boolean stopTask) {
        mStopTask = stopTask;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * The user's installed apps, or null until UploadApps has read them.
     */
    public List<AppInfo> getAppInfos() {
        return mAppInfos;
    }

    public void setAppInfos(List<AppInfo> appInfos) {
        mAppInfos = appInfos;
    }

    /**
     * Reports today's foreground time of this app, in seconds, for the logged-in user.
     */
    public void uploadSelfPlayTime(Activity activity) {
        if (!isLogin()) {
            return;
        }
        long second = UseTimeUtils.getUseTime(activity, activity.getPackageName(),
                CommonUtils.getStartTime(new Date()), System.currentTimeMillis());
        new TaskEngin(activity).uploadSelfPlayTime(String.valueOf(second))
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    /**
     * The phone's device id where READ_PHONE_STATE allows it (below Android 10), else ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static boolean isOAIDGetSucceed() {
        return !TextUtils.isEmpty(oaid);
    }

    /**
     * Asks the MSA SDK (through MittUtils) for the OAID, keeps it in oaid, and answers callback,
     * if any, on the main thread.
     */
    public static void getOaid(Context context, Callback<String> callback) {
        new MittUtils().getDeviceIds(context, (isSupport, id) -> {
            if (!TextUtils.isEmpty(id)) {
                oaid = id;
            }
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (TextUtils.isEmpty(id)) {
                    callback.onFailure(new Response());
                } else {
                    callback.onSuccess(id);
                }
            });
        });
    }
}
