/*
 * Fetches one page of the followed-topics feed as ResultInfo<DynamicIndexInfo>. The caller pages
 * through it by passing two cursors, one per id kind, on each call. The body is posted through
 * BaseEngin's rxpost, with the endpoint from getUrl.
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

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TopicFollowEngine extends BaseEngin {
    public TopicFollowEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<DynamicIndexInfo>> getList(int bbLastId, int lastTopicId) {

        Map<String, String> params = new HashMap<>();
        // Both cursors travel together, so a caller advancing one must still resend the other's
        // last value. For example, 0 and 0 becomes "0" and "0".
        params.put("last_tweet_id", bbLastId + "");
        params.put("last_topic_tweet_id", lastTopicId + "");
        // page_size is fixed at 10 in this method.
        params.put("page_size", "10");
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return rxpost(
                new TypeReference<ResultInfo<DynamicIndexInfo>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.TOPIC_FOLLOW_URL;
    }
}
