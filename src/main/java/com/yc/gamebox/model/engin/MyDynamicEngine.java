/*
 * Lists the user's own dynamic posts from Config.MY_DYNAMIC_URL in pages of ten and returns them
 * as DynamicIndexInfo. Pages are keyed by last_tweet_id rather than by a page number.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MyDynamicEngine extends BaseEngin {

    public MyDynamicEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MY_DYNAMIC_URL;
    }

    public Observable<ResultInfo<DynamicIndexInfo>> getList(int lastTweetId) {
        Map<String, String> body = new HashMap<>();
        // lastTweetId + "" converts the int to its decimal text, so 1057 becomes "1057".
        body.put("last_tweet_id", lastTweetId + "");
        body.put("page_size", "10");

        // Only sign identifies the user here, and only when App reports a login; no user_id is
        // sent.
        if (App.getApp().isLogin()) {
            body.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<DynamicIndexInfo>>() {
        }.getType();
        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
