/* Stand-in for Umeng share/login (com.umeng.socialize.UMShareAPI), not served here: no QQ or WeChat
   app is asked. getPlatformInfo posts onStart, then onComplete with the user fields the app's login
   and bind code reads: "unionid", "openid", "name", "profile_image_url". They come from this
   stand-in, made from the platform name (the same on every run, so a re-login finds the same account). */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI sInstance = new UMShareAPI();
    private UMShareConfig mConfig = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.getName();
        Map<String, String> user = new HashMap<>();
        user.put("unionid", "stub_" + name + "_unionid");
        user.put("openid", "stub_" + name + "_openid");
        user.put("name", name + "用户");
        user.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, user);
        });
    }
}
