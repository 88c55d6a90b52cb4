/*
 * Routes a tap on a game download notification to a screen. Each broadcast copies the type,
 * game_id and game_info extras into public static fields. If no game object came with it, the game
 * is looked up by id among the downloading games. An XW game opens WebXWActivity. Otherwise id "0"
 * with a known game opens WebActivity, type "4" opens CommonAppDetailActivity, and anything else
 * opens GameDetailActivity.
 */
package com.yc.gamebox.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.App;
import com.yc.gamebox.controller.activitys.CommonAppDetailActivity;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.controller.activitys.WebXWActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.List;

public class NotificationGameDownloadReceiver extends BroadcastReceiver {
    /**
     * These static fields hold the values from the latest tap, and each broadcast overwrites all
     * three, possibly with null.
     */
    public static String type = "";
    public static String gameId = "";
    public static GameInfo gameInfo = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationGameDownloadReceiver.type = intent.getStringExtra("type");
        NotificationGameDownloadReceiver.gameId = intent.getStringExtra("game_id");
        NotificationGameDownloadReceiver.gameInfo = (GameInfo) intent.getSerializableExtra("game_info");

        Intent intentActivity;
        intentActivity = new Intent(context, GameDetailActivity.class); // 通常游戏

        // game_id is attached only when the app is in the background, and only to this default
        // intent. Any later branch replaces the intent and drops it.
        if (!App.getApp().isForeground()) {
            intentActivity.putExtra("game_id", NotificationGameDownloadReceiver.gameId);
        }

        // 没有传入游戏信息时，从正在下载的列表中按 id 查找
        if (NotificationGameDownloadReceiver.gameInfo == null) {
            List<GameInfo> downloadingGames = DownloadManager.getDownloadingGames();
            for (GameInfo gameInfo : downloadingGames) {
                // Matches against the static gameId, so a null gameId simply finds nothing.
                if (gameInfo.getId().equals(gameId)) {
                    NotificationGameDownloadReceiver.gameInfo = gameInfo;
                    break;
                }
            }
        }
        // Id "0" with a resolved game is treated as a web link, with the URL and title taken from
        // the game's jump URL and name.
        if (NotificationGameDownloadReceiver.gameId != null && NotificationGameDownloadReceiver.gameId.equals("0") && NotificationGameDownloadReceiver.gameInfo != null) { // web
            intentActivity = new Intent(context, WebActivity.class);
            intentActivity.putExtra("url", NotificationGameDownloadReceiver.gameInfo.getJumpUrl());
            intentActivity.putExtra("title", NotificationGameDownloadReceiver.gameInfo.getName());
        } else if (NotificationGameDownloadReceiver.type != null && NotificationGameDownloadReceiver.type.equals("4")) {
            intentActivity = new Intent(context, CommonAppDetailActivity.class);
        }

        // Refers to the static field, since the loop variable is out of scope. An XW game
        // overrides every earlier choice and is passed as "gameInfo", not "game_info".
        if (gameInfo != null && gameInfo.isXWGame()) {
            intentActivity = new Intent(context, WebXWActivity.class);
            intentActivity.putExtra("gameInfo", gameInfo);
            intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentActivity);
            return;
        }

        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // game_info can still be null here if neither the extra nor the downloading list supplied
        // it.
        intentActivity.putExtra("game_info", NotificationGameDownloadReceiver.gameInfo);
        context.startActivity(intentActivity);
    }
}
