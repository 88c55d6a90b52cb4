/*
 * Sends a like or unlike for a post reply identified by discuss_id and returns the server's string
 * result. getResult puts discuss_id, is_up as text and, when logged in, the sign from
 * UserInfoCache into a form map, then posts it through the inherited rxpost with the endpoint
 * value from getUrl.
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

public class DynamicReplyUpEngine extends BaseEngin {
    public DynamicReplyUpEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_REPLY_UP_URL;
    }

    /**
     * @param discuss_id 帖子回复ID
     * @param is_up      是否点赞 1，是 0，否
     * @return 返回结果
     */
    public Observable<ResultInfo<String>> getResult(String discuss_id, int is_up) {
        Map<String, String> map = new HashMap<>();
        map.put("discuss_id", discuss_id);
        // String.valueOf keeps the int as plain text, so 1 sends "1" and 0 sends "0".
        map.put("is_up", String.valueOf(is_up));
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
