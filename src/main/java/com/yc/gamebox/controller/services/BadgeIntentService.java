/*
 * IntentService that turns a "badgeCount" extra into a silent reminder about unfinished downloads
 * plus a launcher icon badge via ShortcutBadger. onCreate fetches the NotificationManager that
 * both the handler and createBadgeChannel rely on. Each request cancels and reposts under the same
 * id, so only one reminder is ever shown. Tapping it broadcasts to NotificationBadgeReceiver.
 */
package com.yc.gamebox.controller.services;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.yc.gamebox.R;
import com.yc.gamebox.controller.receivers.NotificationBadgeReceiver;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {


    /**
     * One id serves cancel, notify and the PendingIntent request code, so every new reminder
     * replaces the previous one.
     */
    public int notificationId = -1;
    public static final String CHANNEL_ID = "me.leolin.shortcutbadger.lelegamebox";

    public NotificationManager notificationManager;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    /**
     * Builds a channel with lights, vibration and sound turned off. It is called on every request,
     * and creating a channel with an existing id does not add a second one.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createBadgeChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "ShortcutBadger", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0L});
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            // A zero or missing count returns early and leaves any earlier notification and badge
            // untouched.
            if (badgeCount == 0) {
                return;
            }

            notificationManager.cancel(notificationId);

            Intent notificationIntent = new Intent(getApplicationContext(), NotificationBadgeReceiver.class);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but replaces its extras with
            // this intent's.
            PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(getApplicationContext()).setContentTitle("乐乐游戏提醒").setContentText("您还有" + badgeCount + "个未完成的下载任务")
                    .setContentIntent(contentIntent).setAutoCancel(true).setShowWhen(true).setWhen(System.currentTimeMillis()).setDefaults(8)
                    .setVibrate(new long[]{0L}).setSound(null).setSmallIcon(R.mipmap.app_logo);
            // Notification channels exist only from Android O, so older versions post without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createBadgeChannel();
                builder.setChannelId(CHANNEL_ID);
            }
            Notification notification = builder.build();
            // Runs before notify so that anything ShortcutBadger sets on the notification is
            // posted with it.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            notificationManager.notify(notificationId, notification);
        }
    }
}
