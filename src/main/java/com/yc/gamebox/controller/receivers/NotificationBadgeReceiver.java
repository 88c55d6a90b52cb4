/*
 * Handles taps on the download reminder by always opening the download manager screen, and sets a
 * flag if the app was in the background.
 */
package com.yc.gamebox.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.App;
import com.yc.gamebox.controller.activitys.DownloadManagerActivity;

public class NotificationBadgeReceiver extends BroadcastReceiver {
    /**
     * Public static flag that this receiver only ever sets to true and never resets.
     */
    public static boolean isBadge = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!App.getApp().isForeground()) {
            isBadge = true;
        }
        // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP drops
        // activities above an existing DownloadManagerActivity in its task.
        context.startActivity(new Intent(context, DownloadManagerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
