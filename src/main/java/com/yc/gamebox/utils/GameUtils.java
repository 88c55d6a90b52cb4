/*
 * Keeps game lists, per-game flags and cash-task countdowns in MMKV, and opens game screens. Each
 * game list is a JSON array under a caller-chosen key. Every add, delete and lookup reads it
 * through getGameInfoCache and writes the whole list back. A cash-task countdown ticks once a
 * second through VUiKit, storing the remaining milliseconds per id. It stops when that id's stop
 * tag or the app-wide stop flag is set. The launch helpers open the detail screen for status 1 and
 * the off-shelf screen otherwise.
 */
package com.yc.gamebox.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.utils.LogUtil;
import com.kk.securityhttp.utils.VUiKit;
import com.tencent.mmkv.MMKV;
import com.yc.gamebox.App;
import com.yc.gamebox.R;
import com.yc.gamebox.controller.activitys.GameDetailActivity;
import com.yc.gamebox.controller.activitys.GameOffShelfActivity;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameUtils {

    /**
     * Default countdown length: 3 × 60 × 1000 = 180000 ms, used when no remaining time is stored
     * for an id.
     */
    public static final int DEFAULT_NEED_TIME = 3 * 60 * 1000;


    /**
     * Inserts at the head of the "recent" list, matching by id; a game already listed is neither
     * moved nor rewritten. With 20 entries the last one is dropped first, so the list returns to
     * 20.
     */
    public static void setRecentGameInfoCache(GameInfo info) {
        if (info == null) {
            return;
        }
        List<GameInfo> datas = getGameInfoCache("recent");
        if (datas == null) {
            datas = new ArrayList<>();
        }
        boolean canAdd = true;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId().equals(info.getId())) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            if (datas.size() >= 20) {
                datas.remove(datas.size() - 1);
            }
            datas.add(0, info);
            String infos = JSON.toJSONString(datas);
            MMKV.defaultMMKV().putString("recent", infos);
        }
    }

    /**
     * Works like the recent-list add but for any key and with no size cap. info must not be null,
     * because its id is read in the loop.
     */
    public static void setGameInfoCache(String type, GameInfo info) {
        List<GameInfo> datas = getGameInfoCache(type);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        boolean canAdd = true;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId().equals(info.getId())) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            datas.add(0, info);
            String infos = JSON.toJSONString(datas);
            MMKV.defaultMMKV().putString(type, infos);
        }
    }

    /**
     * Removes only the first matching entry and writes the list back even when nothing matched.
     */
    public static void delGameInfoCache(String type, GameInfo info) {
        List<GameInfo> datas = getGameInfoCache(type);
        if (datas == null) {
            datas = new ArrayList<>();
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId().equals(info.getId())) {
                datas.remove(datas.get(i));
                break;
            }
        }
        String infos = JSON.toJSONString(datas);
        MMKV.defaultMMKV().putString(type, infos);
    }

    public static void clearGameInfos(String type) {
        MMKV.defaultMMKV().putString(type, "");
    }

    /**
     * 读取指定 key 下缓存的游戏列表
     */
    public static List<GameInfo> getGameInfoCache(String type) {
        String infos = MMKV.defaultMMKV().getString(type, "");
        List<GameInfo> datas = new ArrayList<>();
        // A missing key and a key cleared by clearGameInfos both yield a new empty list.
        if (TextUtils.isEmpty(infos)) {
            return datas;
        }
        try {
            datas = JSON.parseObject(infos, new TypeReference<List<GameInfo>>() {
            }.getType());
        } catch (Exception e) {
            // On a parse failure datas keeps the empty list assigned above, so callers get an
            // empty list instead of an exception.
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Linear search by id; returns null when nothing matches.
     */
    public static GameInfo getGameInfo(String type, String id) {
        List<GameInfo> datas = getGameInfoCache(type);
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getId().equals(id)) {
                return datas.get(i);
            }
        }
        return null;
    }


    /**
     * isDownloadError counts the flag as set only when the stored value equals the id;
     * resetDownloadError deletes the key.
     */
    public static void setDownloadError(GameInfo info) {
        MMKV.defaultMMKV().putString("error" + info.getId(), info.getId());
    }

    public static boolean isDownloadError(GameInfo info) {
        String err = MMKV.defaultMMKV().getString("error" + info.getId(), "");
        return err.equals(info.getId());
    }

    public static void resetDownloadError(GameInfo info) {
        MMKV.defaultMMKV().remove("error" + info.getId());
    }


    public static void setPackageNameCache(String id, String packageName) {
        MMKV.defaultMMKV().putString("packagename" + id, packageName);
    }

    public static String getPackageNameCache(String id) {
        return MMKV.defaultMMKV().getString("packagename" + id, "");
    }


    /**
     * The view's transition name and the name passed to makeSceneTransitionAnimation are both
     * "cover", and the animation needs them to match. No status check is done, so off-shelf games
     * open the detail screen too.
     */
    public static void startGameDetailActivityWithShareElement(Activity activity, GameInfo info, View shareView) {
        shareView.setTransitionName("cover");
        Bundle option = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareView, "cover").toBundle();
        Intent intent = new Intent(activity, GameDetailActivity.class);
        info.setShareElement(true);
        intent.putExtra("game_info", info);
        activity.startActivity(intent, option);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP reuses an
     * existing instance in that task instead of stacking another.
     */
    public static void startGameDetailActivityBackground(Context context, GameInfo info) {
        info.setShareElement(false);
        if (info.getStatus() == 1) {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_info", info);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GameOffShelfActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("game_info", info);
            context.startActivity(intent);
        }
    }

    /**
     * Passes only the id under "game_id", with no status check or share-element reset.
     */
    public static void startGameDetailActivity2(Context context, String game_id) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("game_id", game_id);
        context.startActivity(intent);
    }

    /**
     * Same routing as startGameDetailActivity, plus the "toTask" extra.
     */
    public static void startGameDetailActivity2Task(Context context, GameInfo info) {
        info.setShareElement(false);
        if (info.getStatus() == 1) {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_info", info);
            intent.putExtra("toTask", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GameOffShelfActivity.class);
            intent.putExtra("game_info", info);
            intent.putExtra("toTask", true);
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as startGameDetailActivity, plus the "toComment" extra.
     */
    public static void startGameDetailActivity2Comment(Context context, GameInfo info) {
        info.setShareElement(false);
        if (info.getStatus() == 1) {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_info", info);
            intent.putExtra("toComment", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GameOffShelfActivity.class);
            intent.putExtra("game_info", info);
            intent.putExtra("toComment", true);
            context.startActivity(intent);
        }
    }


    public static void startGameDetailActivity(Context context, GameInfo info) {
        info.setShareElement(false);
        if (info.getStatus() == 1) {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_info", info);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GameOffShelfActivity.class);
            intent.putExtra("game_info", info);
            context.startActivity(intent);
        }

    }


    /**
     * Adds id to the comma-separated list under "stop_cash_task_times" and clears its stop tag.
     * Appending always prefixes a comma, so adding "7" to an empty list stores ",7". An id already
     * listed leaves the list unchanged. Its tag still ends false, because the later
     * setCashTaskTag(id, false) overrides the one in the loop.
     */
    public static void setCashTaskGameIds(String id) {
        String ids = MMKV.defaultMMKV().getString("stop_cash_task_times", "");
        boolean isOnlyStart = false;
        for (int i = 0; i < ids.split(",").length; i++) {
            if (ids.split(",")[i].equals(id)) {
                setCashTaskTag(id, true);
                isOnlyStart = true;
            }
        }
        ids = ids + "," + id;
        setCashTaskTag(id, false);
        if (!isOnlyStart) {
            MMKV.defaultMMKV().putString("stop_cash_task_times", ids);
        }
    }

    /**
     * Acts only when the id's stop tag is set, which is also the default for an unseen id. This
     * keeps a running countdown from being started twice.
     */
    public static void startCashTask2(String id) {
        if (getCashTaskTag(id)) {
            App.getApp().setStopTask(false);
            setCashTaskGameIds(id);
            startCashTask(id);
        }
    }

    /**
     * Reads the remaining time once, then after one second checks that it is positive and that
     * neither stop flag is set. If so, it stores time minus 1000 and reschedules itself. From the
     * default: 180000 is read, 179000 is stored, and so on until 0 is stored; the next call reads
     * 0 and stops. A stop tag halts it within a second and keeps the remainder for resuming.
     */
    public static void startCashTask(String id) {
        int time = MMKV.defaultMMKV().getInt("cash_task_time" + id, DEFAULT_NEED_TIME);
        VUiKit.postDelayed(1000, () -> {
            boolean stop = getCashTaskTag(id);
            if (time > 0 && !stop && !App.getApp().isStopTask()) {
                MMKV.defaultMMKV().putInt("cash_task_time" + id, time - 1000);
                LogUtil.msg("-------------" + (time - 1000));
                startCashTask(id);
            }
        });
    }

    /**
     * Stop tag per id; defaults to true, so an id with no stored tag counts as stopped.
     */
    public static boolean getCashTaskTag(String id) {
        return MMKV.defaultMMKV().getBoolean("stop_cash_task_time" + id, true);
    }

    public static int getCashTaskTime(String id) {
        return MMKV.defaultMMKV().getInt("cash_task_time" + id, DEFAULT_NEED_TIME);
    }

    /**
     * Sets every registered id's stop tag so each countdown exits on its next tick. The empty
     * token left by the leading comma is skipped.
     */
    public static void stopAllCashTask() {
        App.getApp().setStopTask(false);
        String ids = MMKV.defaultMMKV().getString("stop_cash_task_times", "");
        for (int i = 0; i < ids.split(",").length; i++) {
            String id = ids.split(",")[i];
            if (!TextUtils.isEmpty(id)) {
                setCashTaskTag(id, true);
            }
        }
    }

    public static void setCashTaskTag(String id, boolean isStop) {
        MMKV.defaultMMKV().putBoolean("stop_cash_task_time" + id, isStop);
    }

    /**
     * onOK runs only on the positive button and may be null.
     */
    public static void onClearRecent(Context context, Runnable onOK) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("确认删除最近浏览记录?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (onOK != null) {
                    onOK.run();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Colors are set after show(), because getButton returns null until the dialog has been
        // shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.black));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.orange));
    }
}
