/*
 * Sends a like or unlike for one discussion reply and returns the server's string result as an
 * Observable. getResult fills a form map with reply_id, is_up and, for a logged-in user, the sign
 * from UserInfoCache. It then passes the map to the inherited rxpost without a URL, so the
 * endpoint value this class supplies is the one getUrl returns.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 帖子详情页的点赞请求
 */

public class DynamicDiscussReplyUpEngine extends BaseEngin {
    public DynamicDiscussReplyUpEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_DISCUSS_REPLY_UP_URL;
    }

    /**
     *
     * @param reply_id 回复ID
     * @param is_up 是否点赞 1，是 0，否
     */
    public Observable<ResultInfo<String>> getResult(String reply_id, int is_up) {
        Map<String, String> map = new HashMap<>();
        map.put("reply_id", reply_id);
        // is_up is sent as decimal text, so 1 becomes "1" and 0 becomes "0"; no other value is
        // rejected here.
        map.put("is_up", String.valueOf(is_up));
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
