/*
 * Stores the game_info extra of each received broadcast in a public static field, replacing the
 * previous value, and does nothing else.
 */
package com.yc.gamebox.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.model.bean.GameInfo;

public class NotificationInstallReceiver extends BroadcastReceiver {
    public static GameInfo gameInfo = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        gameInfo = (GameInfo) intent.getSerializableExtra("game_info");
    }
}
