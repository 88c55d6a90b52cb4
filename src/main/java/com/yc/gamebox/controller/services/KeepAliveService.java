/*
 * Unbound service that, on Android O and later, holds foreground status with a low-priority "game
 * downloading" notification. onCreate, onStart and onStartCommand all call
 * startForegroundNotification, which builds and posts the notification once. Later calls return
 * early because the notification field is then set. Tapping the notification broadcasts to
 * NotificationBadgeReceiver, and onDestroy removes it through stopForeground.
 */
package com.yc.gamebox.controller.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.receivers.NotificationBadgeReceiver;
import com.yc.gamebox.utils.NotificationUtils;

public class KeepAliveService extends Service {

    /**
     * Serves as the foreground notification id and is also appended to the channel id.
     */
    public int notificationId = 1;
    public Notification notification = null;

    private void startForegroundNotification() {
        // This guard keeps repeated start calls cheap. Before O, or after an exception, the field
        // stays null, so each later call tries again.
        if (notification != null) return;

        try {
            // Below O nothing is built, and the service runs without foreground status.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                Intent notificationIntent = new Intent(getApplicationContext(), NotificationBadgeReceiver.class);
                PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), -1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentTitle("乐乐游戏提醒")
                        .setContentText("您有游戏正在下载中")
                        .setContentIntent(contentIntent)
                        .setPriority(Notification.PRIORITY_LOW)
                        .setShowWhen(true)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(8)
                        .setVibrate(new long[]{0L}).setSound(null)
                        .setSmallIcon(R.mipmap.app_logo);
                // The helper receives the base name and the id, while the builder uses the name
                // with the id appended, e.g. "KeepAliveService1" for id 1.
                String CHANNEL_ID = "KeepAliveService";
                NotificationUtils.setupNotificationChannel(notificationManager, CHANNEL_ID, notificationId);
                CHANNEL_ID += notificationId;
                builder.setChannelId(CHANNEL_ID);
                notification = builder.build();
                // Any failure here, or in the channel setup above, is caught and only logged.
                startForeground(notificationId, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is used only through start calls.
        return null;
    }

    @Override
    public void onCreate() {
        startForegroundNotification();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Passing true also removes the foreground notification.
                stopForeground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Intent intent, int startid) {
        startForegroundNotification();
        super.onStart(intent, startid);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }
}
