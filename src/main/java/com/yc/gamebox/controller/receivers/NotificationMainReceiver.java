/*
 * Opens MainActivity from a notification only while the app is in the background, with NEW_TASK
 * because a receiver context has no task. In the foreground the tap is ignored.
 */
package com.yc.gamebox.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.App;
import com.yc.gamebox.controller.activitys.MainActivity;

public class NotificationMainReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!App.getApp().isForeground()) {
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
