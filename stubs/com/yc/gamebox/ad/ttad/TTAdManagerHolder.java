/* Stand-in for the ad network (Pangle/穿山甲 SDK and the holder that sets it up), not served here:
   instead of loading an ad it shows a placeholder ("广告" on a coloured panel), calls onPresent, then
   posts onComplete (a rewarded video counts as watched) and onDismissed on the main looper.
   Settings: sNoAd or -Dad.stub.noad=true answers onNoAd instead; sCloseEarly or
   -Dad.stub.closeEarly=true dismisses without onComplete (video closed before the end). */
package com.yc.gamebox.ad.ttad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.gamebox.ad.core.AdCallback;
import com.yc.gamebox.ad.core.AdError;
import com.yc.gamebox.ad.core.AdType;

public class TTAdManagerHolder {
    public static final int CODE_NO_AD = 20001;
    public static boolean sNoAd;
    public static boolean sCloseEarly;

    private static final TTAdManagerHolder sInstance = new TTAdManagerHolder();

    public static TTAdManagerHolder get() {
        return sInstance;
    }

    /** The stand-in needs no phone-state or location permission. */
    public void requestPermissionIfNecessary(Context context) {
    }

    /** container null: a full-screen ad laid over the activity and taken off when dismissed. */
    public void showAd(Activity activity, AdType type, ViewGroup container, AdCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (sNoAd || Boolean.getBoolean("ad.stub.noad")) {
            handler.post(() -> callback.onNoAd(new AdError(CODE_NO_AD, "没有广告")));
            return;
        }
        ViewGroup parent = container != null ? container : activity.findViewById(android.R.id.content);
        FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.parseColor("#FFE0B2"));
        TextView label = new TextView(activity);
        label.setText("广告");
        adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adView.setOnClickListener(v -> callback.onClick());
        parent.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onPresent();
        boolean watched = !(sCloseEarly || Boolean.getBoolean("ad.stub.closeEarly"));
        handler.post(() -> {
            if (watched) {
                callback.onComplete();
            }
            if (container == null) {
                parent.removeView(adView);
            }
            callback.onDismissed();
        });
    }
}
