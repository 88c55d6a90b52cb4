/*
 * Opens SpecialDetailActivity in one of two ways: with only an id, or with a full SpecialInfo and
 * a shared-element animation from the tapped cover view.
 */
package com.yc.gamebox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.yc.gamebox.controller.activitys.SpecialDetailActivity;
import com.yc.gamebox.model.bean.SpecialInfo;

public class SpecialUtils {
    public static void startSpecialDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        // The detail screen receives only the id under special_id, not a SpecialInfo.
        intent.putExtra("special_id", id);
        context.startActivity(intent);
    }

    public static void startSpecialDetailActivity(Activity context, SpecialInfo specialInfo, View cover) {
        // The shared-element match depends on this name being the same string passed to
        // makeSceneTransitionAnimation below.
        cover.setTransitionName("cover");
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context,
                cover,
                "cover").toBundle();
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("special_info", specialInfo);
        context.startActivity(intent, bundle);
    }
}
