/*
 * Shows and removes one progress notification per downloading game. The numeric game id serves as
 * notification id, PendingIntent request code and channel suffix. notify allows at most one update
 * per second through a shared timestamp, which cancel resets so the next update shows at once. The
 * notification's tap action, and sendBroadcast2Install while the app is in the background, deliver
 * the GameInfo to NotificationGameDownloadReceiver.
 */
package com.yc.gamebox.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.receivers.NotificationGameDownloadReceiver;
import com.yc.gamebox.core.DownloadStatus;
import com.yc.gamebox.model.bean.GameInfo;

import java.text.DecimalFormat;

public class NotificationUtils {


    /**
     * Shared by all games, so one game's update also holds back another's within the same second.
     */
    public static long lastNotifyTime;

    public static void notify(Context context, GameInfo info) {
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        if (CommonUtils.isActivityDestory(context)) {
            return;
        }
        // Only games that are downloading are shown. The timestamp is set after showing, so
        // skipped calls don't delay the next update.
        if (info == null || info.getDownloadStatus() != DownloadStatus.DOWNLOADING) {
            return;
        }
        showDownloadNotification(context, info);
        lastNotifyTime = System.currentTimeMillis();
    }

    public static void cancel(Context context, GameInfo info) {
        if (CommonUtils.isActivityDestory(context)) {
            return;
        }
        lastNotifyTime = 0;
        // -110 marks an id that is not an integer; showDownloadNotification skips such games as
        // well.
        int gameId = -110;
        try {
            gameId = Integer.valueOf(info.getId());
        } catch (Exception e) {
        }
        if (gameId == -110) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(gameId);
    }

    public static void showDownloadNotification(Context context, GameInfo info) {
        int gameId = -110;
        try {
            gameId = Integer.valueOf(info.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gameId == -110) {
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent installIntent = new Intent(context, NotificationGameDownloadReceiver.class);
            installIntent.putExtra("game_id", "" + gameId);
            installIntent.putExtra("game_info", info);
            // Request code gameId keeps each game's PendingIntent separate, and
            // FLAG_UPDATE_CURRENT swaps in the latest GameInfo.
            PendingIntent pendingIntentInstall = PendingIntent.getBroadcast(context, gameId,
                    installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // A fraction scaled to percent: 0.4567 gives 45.67, shown as "45.7%" in the title and
            // as 45 on the bar. A negative value skips the notification.
            double progress = DownloadUtils.getDownloadProcess(info) * 100;
            int currentProgress = (int) progress;
            if (currentProgress < 0) {
                return;
            }
            // The first time stored for a game is reused as the notification's time, so it stays
            // fixed across updates.
            String key = info.getGame_id() + "noti_time";
            long time = MMKV.defaultMMKV().getLong(key, 0);
            if (time == 0) {
                time = System.currentTimeMillis();
                MMKV.defaultMMKV().putLong(key, time);
            }
            DecimalFormat df = new DecimalFormat("0.0");
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(info.getName() + "  " + df.format(progress) + "%")
                    .setContentText(info.getDesp())
                    .setContentIntent(pendingIntentInstall)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setWhen(time)
                    .setProgress(100, currentProgress, false)
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{0l})
                    .setSound(null)
                    .setSmallIcon(R.mipmap.app_logo);
            // From Android O a channel is needed. Each game gets its own channel, e.g.
            // "lelegamebox.download42" for id 42, created again on every update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannel(notificationManager, gameId);
                builder.setChannelId(DOWNLOAD_CHANNEL + gameId);
            }
            notificationManager.notify(gameId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while the app is in the foreground.
     */
    public static void sendBroadcast2Install(Context context, GameInfo info) {
        if (!App.getApp().isForeground()) {
            Intent intent = new Intent(context, NotificationGameDownloadReceiver.class);
            intent.putExtra("game_info", info);
            context.sendBroadcast(intent);
        }
    }

    public static final String DOWNLOAD_CHANNEL = "lelegamebox.download";

    @TargetApi(Build.VERSION_CODES.O)
    public static void setupNotificationChannel(NotificationManager notificationManager, int gameId) {
        String name = DOWNLOAD_CHANNEL;
        String id = DOWNLOAD_CHANNEL + gameId;
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0L});
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void setupNotificationChannel(NotificationManager notificationManager, String name, int gameId) {
        String id = name + gameId;
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0L});
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
    }

}
