/*
 * Loads one post by tweet id from Config.DYNAMIC_DETAIL_URL and returns it as
 * ResultInfo<DynamicInfo>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DynamicDetailEngin extends BaseEngin {
    public DynamicDetailEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_DETAIL_URL;
    }

    public Observable<ResultInfo<DynamicInfo>> getInfo(String tweetId) {
        Map<String, String> params = new HashMap<>();
        // sign is the only identity field and is added just for logged-in users, so a guest
        // request carries tweet_id alone.
        if (App.getApp().isLogin()) {
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        params.put("tweet_id", tweetId);
        return this.<ResultInfo<DynamicInfo>>rxpost(new TypeReference<ResultInfo<DynamicInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
