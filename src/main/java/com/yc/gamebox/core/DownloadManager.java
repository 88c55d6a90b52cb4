/*
 * Manages game and self-update APK downloads on top of OkDownload, keeping static shared state
 * that Activities, services and UI lists read. Entry points such as download and updateApp check
 * storage permission, call init once, then build or re-enqueue DownloadTasks whose tag is the
 * GameInfo or UpgradeInfo being downloaded. The shared game listener turns OkDownload callbacks
 * into status, size and speed changes on that tagged object, posts it on EventBus, updates
 * notifications and badges, and on completion moves the game from the "downloading" cache to the
 * "downloaded" cache and starts installation. setGameInfo rebuilds a game's status from breakpoint
 * records, files on disk and installed packages.
 */
package com.yc.gamebox.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kk.securityhttp.utils.LogUtil;
import com.kk.securityhttp.utils.VUiKit;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;
import com.yc.gamebox.compat.ToastCompat;
import com.yc.gamebox.constant.AppConfig;
import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.services.KeepAliveService;
import com.yc.gamebox.helper.PermissionHelper;
import com.yc.gamebox.log.AppInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.SearchType;
import com.yc.gamebox.model.bean.UpgradeInfo;
import com.yc.gamebox.model.engin.TaskEngin;
import com.yc.gamebox.utils.CommonUtils;
import com.yc.gamebox.utils.DownloadUtils;
import com.yc.gamebox.utils.GameUtils;
import com.yc.gamebox.utils.NotificationUtils;
import com.yc.gamebox.utils.PathUtil;
import com.yc.gamebox.xapk.XApk;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// Download status values used below:
// 1 installed, 2 downloaded (waiting for install), 3 downloading, 4 not downloaded,
// 5 queued, 6 failed, 7 paused
public class DownloadManager {
    /**
     * Weak so a stored Activity can still be collected; getContext falls back to the application
     * context once it is gone.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Directory holding every downloaded APK; also acts as the "already initialised" flag checked
     * at the top of init.
     */
    public static String apkDir;
    /**
     * Last snapshot read from the "downloading" cache; getDownloadingGames and postBadge overwrite
     * it on each call.
     */
    public static List<GameInfo> downloadingGames;
    public static List<GameInfo> downloadedGames;
    public static List<GameInfo> recycleGames;
    /**
     * Single listener shared by every game task, so game tasks and game retries all report through
     * the same callbacks set up in init.
     */
    public static DownloadListener4WithSpeed downloadListener;
    /**
     * Active game tasks keyed by GameInfo id; a present entry is what makes download2 pause or
     * resume instead of building a new task.
     */
    public static Map<String, DownloadTask> taskMap = new ArrayMap<>();
    /**
     * Counts updateApp calls; both permission-error handlers show the settings dialog instead of a
     * toast once it reaches 3.
     */
    public static int updateCount = 0;

    /**
     * Starts the fly-to-cart animation, then the real download; any exception from either is only
     * printed, so a failed start leaves the status unchanged.
     */
    public static void downloadWithAnimation(GameInfo gameInfo, ImageView add2Car, int[] endLocation) {
        try {
            CommonUtils.startDownloadAnimation(add2Car, endLocation, gameInfo);
            download2(gameInfo);
            // With no animation target the badge count is posted here directly.
            if (add2Car == null || endLocation == null)
                postBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-enqueues a failed game task with a growing delay, persisting the attempt count in MMKV so
     * it survives process restarts.
     */
    public static void retryGameTask(DownloadTask task, GameInfo gameInfo) {
        // Key is per task id, so each task keeps its own attempt counter.
        String id = task.getId() + "redownload";
        int redownTime = MMKV.defaultMMKV().getInt(id, 0);
        // At most 10 retries: attempt 1 waits (1+200)*1 = 201 ms, attempt 10 waits (10+200)*10 =
        // 2100 ms.
        if (redownTime < 10) {
            redownTime++;
            MMKV.defaultMMKV().putInt(id, redownTime);
            LogUtil.msg("redownload times" + redownTime);
            int finalRedownTime = redownTime;
            // Delay in milliseconds grows with the attempt number n as (n+200)*n.
            VUiKit.postDelayed((finalRedownTime + 200) * finalRedownTime, () -> {
                task.enqueue(downloadListener);
            });
        } else {
            // After the tenth retry the counter is reset to 0 so a later manual restart gets a
            // fresh set of retries, and the game is marked failed.
            MMKV.defaultMMKV().putInt(id, 0);
            gameInfo.setDownloadStatus(DownloadStatus.Error);
        }
    }


    /**
     * Same retry policy as retryGameTask, but the counter shares the key scheme and the final
     * state goes to the UpgradeInfo.
     */
    public static void retryUpgradeTask(DownloadTask task, UpgradeInfo upgradeInfo) {
        String id = task.getId() + "redownload";
        int redownTime = MMKV.defaultMMKV().getInt(id, 0);
        if (redownTime < 10) {
            redownTime++;
            MMKV.defaultMMKV().putInt(id, redownTime);
            LogUtil.msg("redownload times" + redownTime);
            int finalRedownTime = redownTime;
            VUiKit.postDelayed((finalRedownTime + 200) * finalRedownTime, () -> {
                // Uses the task's own listener rather than downloadListener, so the
                // upgrade-specific callbacks from updateApp stay attached.
                task.enqueue(task.getListener());
            });
        } else {
            MMKV.defaultMMKV().putInt(id, 0);
            upgradeInfo.setDownloadStatus(DownloadStatus.Error);
        }
    }


    /**
     * Only stores the reference; init does not read it, it takes its own reference argument.
     */
    public static void setContext(WeakReference<Context> context) {
        contextRef = context;
    }

    /**
     * Returns the stored context while it is alive, otherwise the application's base context, so
     * callers never get null here.
     */
    public static Context getContext() {
        if (contextRef != null && contextRef.get() != null)
            return contextRef.get();
        else return App.getApp().getBaseContext();
    }

    public static Map getTaskMap() {
        return taskMap;
    }

    /**
     * One-time setup: loads the three caches, configures OkDownload, creates the APK directory and
     * builds the shared listener.
     */
    public static void init(WeakReference<Context> reference) {
        // Once apkDir is set every later call returns immediately, so the reference passed later
        // is ignored.
        if (!TextUtils.isEmpty(apkDir)) return;
        downloadingGames = getDownloadingGames();
        downloadedGames = getDownloaedGames();
        recycleGames = getRecycleGames();
        OkDownload.with();
        // At most three game or upgrade downloads run in parallel; further enqueued tasks wait in
        // the dispatcher.
        DownloadDispatcher.setMaxParallelRunningCount(3);
        // The reference must still hold a live context here, since get() is used without a null
        // check.
        apkDir = PathUtil.createDir(reference.get(), "/apks");
        // Every callback casts the task tag to GameInfo, so this listener must only be attached to
        // tasks built by download2.
        downloadListener = new DownloadListener4WithSpeed() {

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                // The tag is the same GameInfo object the UI holds, so changing it here is seen
                // directly by screens that receive the EventBus post.
                GameInfo gameInfo = (GameInfo) task.getTag();
                // At start the status stays at WAITING; progress switches it to DOWNLOADING on the
                // first byte.
                gameInfo.setDownloadStatus(DownloadStatus.WAITING);
                EventBus.getDefault().post(gameInfo);
                // The ongoing "downloading" notification keeps the process alive while games download.
                ContextCompat.startForegroundService(getContext(), new Intent(getContext(), KeepAliveService.class));
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // infoReady carries the breakpoint totals, so a resumed download shows its earlier
                // progress before new bytes arrive.
                GameInfo gameInfo = (GameInfo) task.getTag();
                gameInfo.setOffsetSize(info.getTotalOffset());
                gameInfo.setTotalSize(info.getTotalLength());

                EventBus.getDefault().post(gameInfo);

            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator taskSpeed) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                // Progress is throttled by the 300 ms callback interval set in download2, which
                // also limits how often the notification is refreshed.
                GameInfo gameInfo = (GameInfo) task.getTag();
                gameInfo.setSpeed(taskSpeed.speed());
                gameInfo.setOffsetSize(currentOffset);
                gameInfo.setDownloadStatus(DownloadStatus.DOWNLOADING);
                EventBus.getDefault().post(gameInfo);
                // Keeps the per-game progress notification in step with the status posted on
                // EventBus.
                NotificationUtils.notify(getContext(), gameInfo);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                // Per-block completion also refreshes offset and speed, using the block's own
                // speed rather than the task speed.
                GameInfo gameInfo = (GameInfo) task.getTag();
                gameInfo.setSpeed(blockSpeed.speed());
                gameInfo.setOffsetSize(info.getCurrentOffset());
                gameInfo.setDownloadStatus(DownloadStatus.DOWNLOADING);
                EventBus.getDefault().post(gameInfo);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // Handles every end cause: completion, user cancel or delete, and errors that
                // trigger a retry.
                GameInfo gameInfo = (GameInfo) task.getTag();
                // The keep-alive service is stopped only when no cached downloading game reports
                // RUNNING to OkDownload.
                if (!hasDownloading()) {
                    getContext().stopService(new Intent(getContext(), KeepAliveService.class));
                }
                // The size on disk is preferred over the callback offset when the file exists and
                // is non-empty.
                File file = getGameFile(gameInfo);
                long size = getFileSize(file);
                // A missing or empty file gives 0, which leaves the previous offset in place.
                if (size != 0L) {
                    gameInfo.setOffsetSize(size);
                }

                // Completion path: validate the APK, decide installed or downloaded, move caches,
                // notify and report.
                if (cause == EndCause.COMPLETED) {
                    // apk type 1: plain apk
                    if (gameInfo.getApkType() == 1) {
                        // For a plain APK an unparsable package name means the file is broken, so
                        // it is downloaded again.
                        String apkPackageName = DownloadUtils.getPackageNameByFile(getContext(), file);
                        gameInfo.setPackageName(apkPackageName);
                        // Order matters: the retry is scheduled first, then removeTask cancels the
                        // breakpoint and deletes the file before the delayed enqueue runs.
                        if (TextUtils.isEmpty(apkPackageName)) {
                            retryGame(task, gameInfo);
                            // removeTask also drops the task from taskMap and sets del to true.
                            removeTask(gameInfo);
                            // The task is put back so download2 and cancelTask still find it while
                            // the retry is pending.
                            taskMap.put(gameInfo.getId(), task);
                            // Clears the delete flag set by removeTask so a later cancel is
                            // treated as a pause, not a deletion.
                            gameInfo.setDel(false);
                            return;
                        }
                    }
                    // The package name is read again for every APK type; for xapk files this may
                    // be empty.
                    String packageName = DownloadUtils.getPackageNameByFile(getContext(), file);
                    gameInfo.setTotalSize(size);
                    // Example: if the same package is already installed the game goes straight to
                    // INSTALLED and no installer is started.
                    boolean installed = DownloadUtils.isPackageInstalled(getContext(), packageName);
                    if (installed) {
                        gameInfo.setDownloadStatus(DownloadStatus.INSTALLED);
                    } else {
                        gameInfo.setDownloadStatus(DownloadStatus.DOWNLOADED);

                        // Starts the installer right after download for games not yet installed.
                        installApp(gameInfo);

                    }

                    // Caches the package name under the game id so getPackageName and setGameInfo
                    // can find it without reparsing.
                    GameUtils.setPackageNameCache(gameInfo.getId(), packageName);
                    taskMap.remove(gameInfo.getId());
                    storeDonwloadedGameInfo(gameInfo);
                    postBadge();
                    CommonUtils.applyBadge(getContext());
                    NotificationUtils.sendBroadcast2Install(getContext(), gameInfo);

                    if (!CommonUtils.isActivityDestory(getContext()))
                        ToastCompat.show(getContext(), gameInfo.getName() + "已下载完成", Toast.LENGTH_LONG);
                    if (gameInfo.isChoose())
                        CommonUtils.onOpenGameDownloaded(getContext(), gameInfo.getGame_id());

                    // Reports the finished download through TaskEngin; the result is subscribed to
                    // but not observed.
                    TaskEngin taskEngin = new TaskEngin(getContext());
                    taskEngin.downloadGame(gameInfo.getGame_id(), gameInfo.getType())
                            .subscribe();
                    // Local counter only; it is not persisted here.
                    gameInfo.setDownNum(gameInfo.getDownNum() + 1);
                } else if (cause == EndCause.CANCELED) {
                    // isDel is set by removeTask, so a cancel that follows a delete resets the
                    // game to not downloaded; a plain cancel is a pause.
                    if (gameInfo.isDel()) {
                        gameInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
                        gameInfo.setDel(false);
                    } else {
                        gameInfo.setDownloadStatus(DownloadStatus.Stop);
                    }


                    postBadge();
                    EventBus.getDefault().post(gameInfo);
                    CommonUtils.applyBadge(getContext());
                    NotificationUtils.cancel(getContext(), gameInfo);
                    // Returns before the retry check so a user cancel is never retried.
                    return;
                }

                // Any end cause other than COMPLETED and CANCELED with an exception, such as a
                // network error, schedules a retry.
                if (realCause != null) {
                    retryGame(task, gameInfo);
                }

                EventBus.getDefault().post(gameInfo);
                NotificationUtils.cancel(getContext(), gameInfo);


            }
        };
    }


    /**
     * Thin wrapper over retryGameTask.
     */
    public static void retryGame(DownloadTask task, GameInfo gameInfo) {
        retryGameTask(task, gameInfo);
    }

    public static void retryUpgrade(DownloadTask task, UpgradeInfo upgradeInfo) {
        retryUpgradeTask(task, upgradeInfo);
    }

    /**
     * Cancels only a tracked task that is actively downloading; a waiting or paused task is left
     * as is.
     */
    public static void cancelTask(GameInfo gameInfo) {
        DownloadTask task = taskMap.get(gameInfo.getId());
        if (taskMap.get(gameInfo.getId()) != null) {
            if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING)
                task.cancel();
        }

    }

    /**
     * Rebuilds a cached game's status from OkDownload records, the APK on disk and the installed
     * package, once per GameInfo object.
     */
    public static void setGameInfo(GameInfo gameCacheInfo, Context context) {
        if (gameCacheInfo != null && !
                gameCacheInfo.isSetGameInfo()) {
            // The flag makes later calls for the same object a no-op, so status changes made later
            // by callbacks are not overwritten.
            gameCacheInfo.setSetGameInfo(true);
            BreakpointInfo info = null;
            gameCacheInfo.setXapkInstalling(false);
            // Starts from "not downloaded" and each check below can only move it forward.
            gameCacheInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
            try {
                // Exceptions, e.g. when apkDir is still null before init, are swallowed and
                // treated as no breakpoint.
                info = StatusUtil.getCurrentInfo(gameCacheInfo.getApkUrl(), apkDir, getApkFileName(gameCacheInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A breakpoint record means a partial download exists: paused or failed depending on
            // GameUtils' error marker.
            if (info != null) {

                if (!GameUtils.isDownloadError(gameCacheInfo)) {
                    gameCacheInfo.setDownloadStatus(DownloadStatus.Stop);
                } else {
                    gameCacheInfo.setDownloadStatus(DownloadStatus.Error);
                }
                gameCacheInfo.setOffsetSize(info.getTotalOffset());
                gameCacheInfo.setTotalSize(info.getTotalLength());
                // Only games still in the "downloading" cache can be reported as running.
                GameInfo gameInfo = GameUtils.getGameInfo("downloading", gameCacheInfo.getId());
                if (gameInfo != null) {
                    try {
                        StatusUtil.Status status = StatusUtil.getStatus(gameCacheInfo.getApkUrl(), apkDir, getApkFileName(gameCacheInfo));
                        // If OkDownload is running the task right now, the status is set to
                        // DOWNLOADING.
                        if (status != null && status == StatusUtil.Status.RUNNING)
                            gameCacheInfo.setDownloadStatus(DownloadStatus.DOWNLOADING);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                // Without a breakpoint, a game in the downloading cache is shown as paused, or
                // waiting if OkDownload has it pending.
                GameInfo gameInfo = GameUtils.getGameInfo("downloading", gameCacheInfo.getId());
                if (gameInfo != null) {
                    gameCacheInfo.setDownloadStatus(DownloadStatus.Stop);
                    try {
                        StatusUtil.Status status = StatusUtil.getStatus(gameCacheInfo.getApkUrl(), apkDir, getApkFileName(gameCacheInfo));
                        if (status != null && status == StatusUtil.Status.PENDING)
                            gameCacheInfo.setDownloadStatus(DownloadStatus.WAITING);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }



            // Package name comes from the id cache, the GameInfo or the URL, see getPackageName.
            String packageNameFromCache = getPackageName(gameCacheInfo);
            File file = new File(apkDir, getApkFileName(gameCacheInfo));
            PackageInfo packageInfo = DownloadUtils.getPackageInfoByFile(getContext(), file);

            // A complete file on disk overrides the breakpoint-based status.
            if (file.exists()) {
                // apk type 2: xapk
                if (gameCacheInfo.getApkType() == 2) {
                    // An xapk file only counts as downloaded if the game is also in the
                    // "downloaded" cache.
                    for (GameInfo downloadedGame : getDownloaedGames()) {
                        if (downloadedGame.getId().equals(gameCacheInfo.getId())) {
                            gameCacheInfo.setDownloadStatus(DownloadStatus.DOWNLOADED);
                        }
                    }
                } else {
                    // For other types, a parsable APK is enough to mark it downloaded, and its
                    // real package name replaces the cached guess.
                    if (packageInfo != null) {
                        packageNameFromCache = packageInfo.packageName;
                        gameCacheInfo.setDownloadStatus(DownloadStatus.DOWNLOADED);
                        GameUtils.setPackageNameCache(gameCacheInfo.getId(), packageNameFromCache);
                        // Only for COMMENT search results is the icon loaded from the APK file
                        // itself.
                        if (gameCacheInfo.getSearchType() == SearchType.COMMENT) {
                            try {
                                gameCacheInfo.setIcoDrawable(packageInfo.applicationInfo.loadIcon(getContext().getPackageManager()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
            gameCacheInfo.setPackageName(packageNameFromCache);

            // Uses the caller's context here, unlike the file checks above which use getContext().
            boolean isInstalled = DownloadUtils.isPackageInstalled(context, gameCacheInfo.getPackageName());


            // A game flagged as deleted keeps the status computed above even if its package is
            // installed.
            if (isInstalled && !gameCacheInfo.isDel()) {
                if (gameCacheInfo.getSearchType() == SearchType.COMMENT) {
                    for (AppInfo appInfo : App.getApp().getAppInfos()) {
                        if (gameCacheInfo.getPackageName().equals("" + appInfo.getPackageName())) {
                            gameCacheInfo.setName(appInfo.getAppName());
                            break;
                        }

                    }
                }

                // Compares installed and downloaded version codes; a missing or unreadable file
                // gives an APK code of 0.
                int lacalVersionCode = DownloadUtils.getVersionCode(context, gameCacheInfo.getPackageName());
                int apkVersionCode = DownloadUtils.getVersionCodeByFile(context, file);

                // Example: installed code 5, no readable file, breakpoint present gives paused,
                // since the partial download is newer work.
                if (apkVersionCode == 0 && info != null) {
                    gameCacheInfo.setDownloadStatus(DownloadStatus.Stop);
                } else if (apkVersionCode > lacalVersionCode) {
                    gameCacheInfo.setDownloadStatus(DownloadStatus.DOWNLOADED);
                    storeDonwloadedGameInfo(gameCacheInfo);
                } else if (apkVersionCode <= lacalVersionCode) {
                    GameUtils.setGameInfoCache("downloaded", gameCacheInfo);
                    gameCacheInfo.setDownloadStatus(DownloadStatus.INSTALLED);
                    storeDonwloadedGameInfo(gameCacheInfo);

                } else {
                    gameCacheInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
                }

            }

        }
    }

    /**
     * Moves the game between caches so it appears in exactly one of downloading and downloaded
     * from here on.
     */
    public static void storeDonwloadedGameInfo(GameInfo gameCacheInfo) {
        GameUtils.delGameInfoCache("downloading", gameCacheInfo);
        GameUtils.setGameInfoCache("downloaded", gameCacheInfo);
    }

    /**
     * Reverse move of storeDonwloadedGameInfo.
     */
    public static void storeDownloadingGameInfo(GameInfo gameCacheInfo) {
        GameUtils.delGameInfoCache("downloaded", gameCacheInfo);
        GameUtils.setGameInfoCache("downloading", gameCacheInfo);
    }

    /**
     * Deletes then adds the game in the same "recycle" cache, so the stored copy is rewritten from
     * the current object.
     */
    public static void storeRecyleGameInfo(GameInfo gameCacheInfo) {
        GameUtils.delGameInfoCache("recycle", gameCacheInfo);
        GameUtils.setGameInfoCache("recycle", gameCacheInfo);
    }

    /**
     * Order of preference: cache, then the GameInfo's own name, then the file name in the URL.
     */
    public static String getPackageName(GameInfo gameInfo) {
        String gid = gameInfo.getId();
        String packageNameFromCache = GameUtils.getPackageNameCache(gid);
        // The URL fallback applies only when both the GameInfo and the cache have no package name;
        // otherwise the cached value is returned, or the GameInfo's own name when the cache has
        // none. Example: a URL ending in "/com.example.game.apk" gives "com.example.game".
        if (TextUtils.isEmpty(packageNameFromCache) && !TextUtils.isEmpty(gameInfo.getPackageName()))
            return gameInfo.getPackageName();
        if (TextUtils.isEmpty(gameInfo.getPackageName()) && TextUtils.isEmpty(packageNameFromCache))
            packageNameFromCache = gameInfo.getApkUrl().substring(gameInfo.getApkUrl().lastIndexOf('/') + 1).replace(".apk", "");
        return packageNameFromCache;
    }

    /**
     * Each call rereads the cache and replaces the static list.
     */
    public static List<GameInfo> getDownloaedGames() {
        downloadedGames = GameUtils.getGameInfoCache("downloaded");
        return downloadedGames;
    }

    public static List<GameInfo> getDownloadingGames() {
        downloadingGames = GameUtils.getGameInfoCache("downloading");
        return downloadingGames;
    }

    public static List<GameInfo> getRecycleGames() {
        recycleGames = GameUtils.getGameInfoCache("recycle");
        return recycleGames;
    }

    /**
     * Manual download with no animation and no after-start callback.
     */
    public static void download(GameInfo gameInfo) {
        download(gameInfo, false, null, null, null);
    }

    public static void download(GameInfo gameInfo, ImageView add2Car, int[] endLocation) {
        download(gameInfo, false, add2Car, endLocation, null);
    }

    public static void download(GameInfo gameInfo, boolean isAutoDownload, Runnable autoRunning) {
        download(gameInfo, isAutoDownload, null, null, autoRunning);
    }

    /**
     * Entry point for all game button presses: guards input, requests storage permission, then
     * chooses install, open or download by status.
     */
    public static void download(GameInfo gameInfo, boolean isAutoDownload, ImageView add2Car, int[] endLocation, Runnable autoRunning) {
        BaseActivity baseActivity = (BaseActivity) CommonUtils.findActivity(getContext());
        // Requires a URL, a name and a BaseActivity found from the current context; otherwise the
        // press does nothing.
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getApkUrl()) || TextUtils.isEmpty(gameInfo.getName()) || baseActivity == null || !(baseActivity instanceof BaseActivity))
            return;

        // All work below runs in the permission callbacks, so nothing is downloaded until
        // permission is granted.
        baseActivity.getPermissionHelper().checkAndRequestPermission(baseActivity, new PermissionHelper.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionError() {
                // updateCount is only raised by updateApp, so for game downloads the dialog
                // appears only after updateApp has been called at least three times.
                if (updateCount >= 3) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("请授予存储权限，否则无法下载游戏。若无权限申请弹窗，请手动到设置-应用-找到乐乐游戏-选择权限-打开存储权限存储权限")
                            .setPositiveButton("我知道了", (di, i) -> {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                    intent.setData(uri);
                                    getContext().startActivity(intent);
                                    ToastCompat.show(getContext(), "请授予存储权限");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                di.dismiss();
                            }).create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xffff9b27);
                } else {
                    ToastCompat.show(getContext(), "下载请先授权");

                }
            }

            @Override
            public void onRequestPermissionSuccess() {
                // init runs here so apkDir exists before setGameInfo, download2 or installApp use
                // it.
                init(new WeakReference<>(baseActivity));

                // Status drives the action: waiting does nothing, downloaded installs, installed
                // opens, all others start or toggle the download.
                int downloadStatus = gameInfo.getDownloadStatus();

                if (downloadStatus == DownloadStatus.WAITING) {
                    return;
                }
                // Statuses at or above XAPK_CREATED are treated as downloaded and sent to
                // installation.
                if (downloadStatus == DownloadStatus.DOWNLOADED || downloadStatus >= DownloadStatus.XAPK_CREATED) {
                    gameInfo.setDownloadStatus(DownloadStatus.DOWNLOADED);
                    if (!gameInfo.isUpdateAll())
                        installApp(gameInfo);
                    return;
                }

                // In update-all mode installed games are skipped without opening them.
                if (downloadStatus == DownloadStatus.INSTALLED) {
                    if (!gameInfo.isUpdateAll()) {
                        DownloadUtils.openApp(getContext(), gameInfo);
                    }
                } else {
                    // On a non-Wi-Fi network a manual, not yet running download goes through
                    // DownloadUtils.onDownload with the start as its callback, when the app
                    // setting asks for it.
                    if (!isAutoDownload && !DownloadUtils.isWifi(getContext()) && downloadStatus != DownloadStatus.DOWNLOADING && !gameInfo.isUpdateAll() && AppConfig.NO_WIFI_DOWNLOAD_TIP) {
                        DownloadUtils.onDownload(getContext(), () -> {
                            downloadAnimated(gameInfo, add2Car, endLocation);
                            if (autoRunning != null) {
                                autoRunning.run();
                            }
                        });
                    } else {

                        downloadAnimated(gameInfo, add2Car, endLocation);
                        if (autoRunning != null) {
                            autoRunning.run();
                        }


                    }
                }
            }

        });


    }

    /**
     * Toggles a tracked task between pause and resume, or builds, registers and enqueues a new
     * one.
     */
    public static void download2(GameInfo gameInfo) {
        DownloadTask task = taskMap.get(gameInfo.getId());

        if (taskMap.get(gameInfo.getId()) != null) {

            // Pressing while downloading cancels, which the listener reports as paused because
            // isDel is false.
            if (gameInfo.getDownloadStatus() == DownloadStatus.DOWNLOADING) {
                NotificationUtils.cancel(getContext(), gameInfo);
                task.cancel();
            } else {
                // Clears the stored error marker so setGameInfo no longer reports this game as
                // failed.
                GameUtils.resetDownloadError(gameInfo);
                task.enqueue(downloadListener);
                NotificationUtils.notify(getContext(), gameInfo);

            }
            return;
        }


        // Example: a game named "Chess" with id "42" is saved as apkDir/Chess_42.apk.
        GameUtils.resetDownloadError(gameInfo);
        // One connection per task; passIfAlreadyCompleted skips the network if the file is already
        // complete and still ends with COMPLETED.
        DownloadTask downloadTask = new DownloadTask.Builder(gameInfo.getApkUrl(), new File(apkDir))
                .setConnectionCount(1)
                .setFilename(getApkFileName(gameInfo))
                .setMinIntervalMillisCallbackProcess(300) // 下载进度回调的间隔时间（毫秒）
                .setPassIfAlreadyCompleted(true) // 如果文件已经下载完成，再次下载时，是否忽略下载
                .setPreAllocateLength(false) // 是否在下载前预先设置文件的长度
                .build();

        // The tag is required: every shared-listener callback casts it back to GameInfo.
        downloadTask.setTag(gameInfo);
        downloadTask.enqueue(downloadListener);
        NotificationUtils.notify(getContext(), gameInfo);
        // Set after enqueue, before taskStart arrives, so the UI shows waiting immediately.
        gameInfo.setDownloadStatus(DownloadStatus.WAITING);
        taskMap.put(gameInfo.getId(), downloadTask);
        GameUtils.setGameInfoCache("downloading", gameInfo);
        EventBus.getDefault().post(gameInfo);
    }

    /**
     * This name must match the one given to the task builder, because StatusUtil lookups and file
     * checks rebuild it from name and id; renaming a game loses its partial file.
     */
    public static String getApkFileName(GameInfo gameInfo) {
        return gameInfo.getName() + "_" + gameInfo.getId() + ".apk";
    }

    /**
     * Thin wrapper kept for the permission callbacks.
     */
    public static void downloadAnimated(GameInfo gameInfo, ImageView add2Car, int[] endLocation) {
        downloadWithAnimation(gameInfo, add2Car, endLocation);
    }

    /**
     * Posts the number of cached downloading games as an Integer event for badge views.
     */
    public static void postBadge() {
        downloadingGames = GameUtils.getGameInfoCache("downloading");
        EventBus.getDefault().post(downloadingGames.size());
    }

    public static String getApkDir() {
        return apkDir;
    }

    /**
     * Installs a finished game; plain APKs use the system installer, all other types go through
     * XApk.
     */
    public static void installApp(GameInfo gameInfo) {
        // 安装游戏
        gameInfo.isChecked = false;
        // Stores the game being installed in App so code elsewhere can check the result later.
        App.getApp().setCheckingGame(gameInfo);
        File file = getGameFile(gameInfo);
        if (file.exists()) {
            // Nothing happens if the file is missing.
            if (gameInfo.getApkType() == 1) {
                DownloadUtils.installApp(getContext(), file);
            } else {
                new XApk().install(gameInfo);
            }
        }


    }

    /**
     * Verifies the downloaded update and installs it, or deletes it and downloads it again.
     */
    public static void installSelf(UpgradeInfo upgradeInfo) {
        // Must match the file name built in updateApp, both derived from the version code.
        String fileName = "lelegamebox" + upgradeInfo.getVersionCode() + ".apk";
        File file = new File(apkDir, fileName);
        String packageName = DownloadUtils.getPackageNameByFile(getContext(), file);

        // Installs only when the package can be read and its signatures match this app's;
        // otherwise deletes the file and restarts updateApp.
        if (TextUtils.isEmpty(packageName) || !hasSelfSignature(file)) {
            if (file.delete())
                upgradeInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
            updateApp(upgradeInfo);
            return;
        }
        // Reached only after both checks pass.
        DownloadUtils.installApp(getContext(), file);
    }

    /**
     * True only when the archive's signature set equals the installed app's set, compared as sets
     * so order does not matter.
     */
    private static boolean hasSelfSignature(File file) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo selfInfo = pm.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing or empty signature data counts as a mismatch.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || selfInfo == null || selfInfo.signatures == null) {
                return false;
            }
            // Equal sets also require the same number of distinct signatures.
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(selfInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancels and forgets a game's download, clears its breakpoint and deletes the file.
     */
    public static void removeTask(GameInfo gameInfo) {
        DownloadTask task = taskMap.get(gameInfo.getId());
        // A tracked task is cancelled through the dispatcher, which ends with CANCELED and, with
        // isDel set below, resets status to not downloaded.
        if (task != null) {
            task.setTag(gameInfo);

            try {
                // The breakpoint is removed so a later download starts from zero.
                OkDownload.with().downloadDispatcher().cancel(task.getId());
                OkDownload.with().breakpointStore().remove(task.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            taskMap.remove(gameInfo.getId());
        } else {
            // With no tracked task the breakpoint is found by URL, directory and file name
            // instead.
            try {
                BreakpointInfo info = StatusUtil.getCurrentInfo(gameInfo.getApkUrl(), apkDir, getApkFileName(gameInfo));
                if (info != null)
                    OkDownload.with().breakpointStore().remove(info.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // del is set so the listener's CANCELED branch knows this was a delete, not a pause.
        gameInfo.setOffsetSize(0L);
        gameInfo.setDel(true);
        deleteFile(gameInfo);
    }

    /**
     * Silently does nothing when the file is absent; the delete result is ignored.
     */
    public static void deleteFile(GameInfo gameInfo) {
        File file = getGameFile(gameInfo);
        if (file.exists()) {
            file.delete();

        }
    }

    /**
     * Path is derived, not stored, so it follows any change to the game's name or id.
     */
    public static File getGameFile(GameInfo gameInfo) {
        return new File(apkDir, getApkFileName(gameInfo));

    }

    /**
     * Missing files report 0, which callers treat as "no data".
     */
    public static long getFileSize(File file) {
        if (file.exists()) {
            return file.length();
        } else {
            return 0L;
        }
    }

    /**
     * Checks OkDownload status for every cached downloading game and stops at the first RUNNING
     * one.
     */
    public static boolean hasDownloading() {
        for (GameInfo gameInfo : getDownloadingGames()) {
            try {
                // Lookup errors are printed and that game is skipped.
                StatusUtil.Status status = StatusUtil.getStatus(gameInfo.getApkUrl(), apkDir, getApkFileName(gameInfo));
                if (status == null) continue;
                if (status == StatusUtil.Status.RUNNING)
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }


    /**
     * Read by code elsewhere; nothing here resets it.
     */
    public static int getUpdateCount() {
        return updateCount;
    }

    /**
     * Downloads a new version of this app after permission is granted, with its own listener that
     * validates and installs the file.
     */
    public static void updateApp(UpgradeInfo upgradeInfo) {
        // Raised on every call, including the repeats made from the permission error path.
        updateCount++;
        String fileName = "lelegamebox" + upgradeInfo.getVersionCode() + ".apk";

        // Without a BaseActivity no permission request and no download happen, though the counter
        // was already raised.
        BaseActivity baseActivity = (BaseActivity) CommonUtils.findActivity(getContext());
        if (baseActivity == null || !(baseActivity instanceof BaseActivity))
            return;


        // On denial the request repeats until updateCount reaches 3, then the settings dialog is
        // shown instead.
        baseActivity.getPermissionHelper().checkAndRequestPermission(baseActivity, new PermissionHelper.OnRequestPermissionsCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                // init creates apkDir if needed, since the update is saved beside the game APKs.
                init(new WeakReference<>(baseActivity));
                File downloadFile = null;
                try {
                    // new File does not fail for a valid path string; if apkDir were null the
                    // exception is caught and the toast is shown.
                    downloadFile = new File(getApkDir());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (downloadFile == null) {
                    ToastCompat.show(getContext(), "文件创建失败，请检查存储权限重试");
                    return;
                }
                // Callback interval is 500 ms here, coarser than the 300 ms used for games.
                DownloadTask downloadTask = new DownloadTask.Builder(upgradeInfo.getDownUrl(), downloadFile)
                        .setConnectionCount(1)
                        .setFilename(fileName)
                        .setMinIntervalMillisCallbackProcess(500) // 下载进度回调的间隔时间（毫秒）
                        .setPassIfAlreadyCompleted(true) // 如果文件已经下载完成，再次下载时，是否忽略下载
                        .setPreAllocateLength(false) // 是否在下载前预先设置文件的长度
                        .build();

                // The tag lets every callback and retryUpgradeTask reach the same UpgradeInfo.
                downloadTask.setTag(upgradeInfo);
                downloadTask.enqueue(new DownloadListener4WithSpeed() {
                    @Override
                    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                        // Reads the tag rather than the captured parameter; both refer to the
                        // object set as tag.
                        UpgradeInfo upgradeInfo = (UpgradeInfo) task.getTag();
                        upgradeInfo.setTotalSize(info.getTotalLength());
                        upgradeInfo.setOffsetSize(info.getTotalOffset());
                        upgradeInfo.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        EventBus.getDefault().post(upgradeInfo);
                    }

                    @Override
                    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                        // Only UI state is updated; no notification is shown for the self-update.
                        UpgradeInfo upgradeInfo = (UpgradeInfo) task.getTag();
                        upgradeInfo.setSpeed(taskSpeed.speed());
                        upgradeInfo.setOffsetSize(currentOffset);
                        upgradeInfo.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        EventBus.getDefault().post(upgradeInfo);

                    }

                    @Override
                    public void taskStart(@NonNull DownloadTask task) {

                    }

                    @Override
                    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

                    }

                    @Override
                    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

                    }

                    @Override
                    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                        // Only completion is handled; other end causes leave the status as the
                        // last progress set it.
                        if (cause == EndCause.COMPLETED) {
                            File file = new File(getApkDir(), fileName);
                            long size = getFileSize(file);
                            if (size != 0L) {
                                String packageName = DownloadUtils.getPackageNameByFile(getContext(), file);
                                // Same checks as installSelf; a broken or foreign-signed file is
                                // deleted and the retry policy of retryUpgradeTask applies.
                                if (TextUtils.isEmpty(packageName) || !hasSelfSignature(file)) {
                                    if (file.delete())
                                        upgradeInfo.setDownloadStatus(DownloadStatus.UNDOWNLOAD);
                                    // Re-enqueues with this same listener via task.getListener.
                                    retryUpgrade(task, upgradeInfo);
                                    return;
                                }
                                // installSelf checks the file again before starting the installer.
                                installSelf(upgradeInfo);
                                // Shadows the captured parameter with the tag, the same object, to
                                // mark it downloaded.
                                UpgradeInfo upgradeInfo = (UpgradeInfo) task.getTag();
                                upgradeInfo.setDownloadStatus(DownloadStatus.DOWNLOADED);
                                EventBus.getDefault().post(upgradeInfo);
                            }

                        }
                    }


                });
            }

            @Override
            public void onRequestPermissionError() {
                // updateCount has already been raised by this call, so the third denied attempt
                // shows the dialog.
                if (updateCount >= 3) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("请授予存储权限，否则无法下载更新文件。若无权限申请弹窗，请手动到设置-应用-找到乐乐游戏-选择权限-打开存储权限存储权限")
                            .setPositiveButton("我知道了", (di, i) -> {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                    intent.setData(uri);
                                    getContext().startActivity(intent);
                                    ToastCompat.show(getContext(), "请授予存储权限");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                di.dismiss();
                            }).create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xffff9b27);
                } else {
                    // Toasts then immediately asks again through a new updateApp call, which
                    // raises updateCount.
                    ToastCompat.show(getContext(), "请授予存储权限");
                    // Recursion ends once updateCount reaches 3 or permission is granted.
                    updateApp(upgradeInfo);
                }

            }
        });


    }
}
