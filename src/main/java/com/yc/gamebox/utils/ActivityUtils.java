/*
 * Static helpers that open screens from a Context: login, app detail, clock-in and web pages, plus
 * routing for banner taps and jumps to the task tab. Most build an explicit Intent with string
 * extras and call startActivity directly. gotoPage picks a target from the banner type code and
 * then writes a click log. toSignPage posts a ToTaskIndex event and moves MainActivity to tab
 * index 2.
 */
package com.yc.gamebox.utils;

import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.controller.activitys.BaseActivity;
import com.yc.gamebox.controller.activitys.ClockInActivity;
import com.yc.gamebox.controller.activitys.CommonAppDetailActivity;
import com.yc.gamebox.controller.activitys.LoginActivity;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.WebActivity;
import com.yc.gamebox.log.UserActionLog;
import com.yc.gamebox.model.bean.BannerInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.GiftInfo;
import com.yc.gamebox.model.bean.ToTaskIndex;

import org.greenrobot.eventbus.EventBus;

public class ActivityUtils {

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void newUserHBLogin(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        // This differs from startLogin only by the boolean isFromCash extra, which is set to true.
        intent.putExtra("isFromCash", true);
        context.startActivity(intent);
    }

    public static void startCommentDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, CommonAppDetailActivity.class);
        intent.putExtra("game_id", id);
        context.startActivity(intent);
    }

    public static void toSignPage(Context context) {
        // If the context doesn't resolve to an activity, the method returns without posting the
        // event. A resolved activity that is not a BaseActivity fails this cast.
        BaseActivity activity = (BaseActivity) CommonUtils.findActivity(context);
        if (activity == null) {
            return;
        }
        EventBus.getDefault().post(new ToTaskIndex());
        // On MainActivity the tab switches in place. Otherwise the current activity is finished,
        // and the held MainActivity is told to change to index 2, but only when both the holder
        // and what it holds are non-null.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).tab(2);
        } else {
            activity.finish();
            if(MainActivity.getInstance() != null && MainActivity.getInstance().get() != null)
            MainActivity.getInstance().get().change(2);
        }
    }

    public static void gotoPage(Context context, BannerInfo info) {
        String msg = "";
        // The type is used as the receiver of equals, so a null type throws. Codes 1 to 4 open
        // game detail, gift detail, a web page and the app detail screen. Any other code opens
        // nothing but is still logged, with an empty msg.
        if (info.getType().equals("1")) {
            GameUtils.startGameDetailActivity2(context, info.getVal());
            msg = "?game_id=" + info.getVal() + "&type=1";
            UserActionLog.sendLog(0, info.getVal());
        }
        else if (info.getType().equals("2")) {
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.setGift_id(info.getVal());
            GiftUtils.startGiftDetailActivity(context, giftInfo);
            msg = "?gift_id=" + info.getVal() + "&type=2";
        }
        else if (info.getType().equals("3")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", info.getVal());
            intent.putExtra("title", info.getTitle());
            context.startActivity(intent);
            msg = "?title=" + info.getTitle() + "&type=3" + "&url=" + info.getVal();
        }
        else if (info.getType().equals("4")) {
            GameInfo gameInfo = new GameInfo();
            gameInfo.setId(info.getVal());
            startCommentDetailsActivity(context, gameInfo.getId());
            msg = "?game_id=" + info.getVal() + "&type=4";
        }

        // Because of this cast, gotoPage must get a BaseActivity context; any other context throws
        // ClassCastException after the target screen has already been started.
        UserActionLog.sendLog((BaseActivity)context, "点击访问", "幻灯", msg);
    }

    public static void toJoinClockInActivity(Context context, String time) {
        Intent intent = new Intent(context, ClockInActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }
}
