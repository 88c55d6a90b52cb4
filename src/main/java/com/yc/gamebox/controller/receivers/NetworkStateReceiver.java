/*
 * Broadcast receiver that posts a new EventBusNetworkChange on the default EventBus when the
 * network is available.
 */
package com.yc.gamebox.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.model.bean.EventBusNetworkChange;
import com.yc.gamebox.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast received while offline posts nothing, so subscribers only hear about
        // connectivity being present.
        if (CommonUtils.isNetworkAvailable(context)) {
            EventBus.getDefault().post(new EventBusNetworkChange());
        }
    }

}
