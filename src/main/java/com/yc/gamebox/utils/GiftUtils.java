/*
 * Opens the gift list and gift detail screens, passing data under the two extra keys declared
 * here.
 */
package com.yc.gamebox.utils;

import android.content.Context;
import android.content.Intent;

import com.yc.gamebox.controller.activitys.GiftDetailActivity;
import com.yc.gamebox.controller.activitys.GiftListActivity;
import com.yc.gamebox.model.bean.GiftInfo;

public class GiftUtils {

    public static final String GIFT_CAT_TYPE = "catType";
    public static final String GIFT_INFO = "giftInfo";

    public static void startGiftListActivity(Context context,String type) {
        Intent intent = new Intent(context, GiftListActivity.class);
        intent.putExtra(GIFT_CAT_TYPE, type);
        context.startActivity(intent);
    }

    public static void startGiftDetailActivity(Context context, GiftInfo info) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra(GIFT_INFO, info);
        context.startActivity(intent);
    }

    /**
     * Wraps the id in a GiftInfo with only gift_id set, so the detail screen gets the same extra
     * type as the overload above.
     */
    public static void startGiftDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setGift_id(id);
        intent.putExtra(GIFT_INFO, giftInfo);
        context.startActivity(intent);
    }

}
