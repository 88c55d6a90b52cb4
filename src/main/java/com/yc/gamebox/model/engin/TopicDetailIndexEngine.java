/*
 * Loads one page of a topic's posts as ResultInfo<TopicDetailInfo>. Paging and ordering are driven
 * by the caller, who passes the last seen ids and the order flag on each call. BaseEngin's rxpost
 * is called without a URL, and getUrl names the endpoint.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicDetailInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TopicDetailIndexEngine extends BaseEngin {
    public TopicDetailIndexEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<TopicDetailInfo>> getTopicDetailInfo(int bbLastId, int hotLastId, String topicId, boolean isOrderNew) {
        Map<String, String> params = new HashMap<>();
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The page size is fixed at 10 here; callers cannot change it.
        params.put("limit", "10");
        // The ints are sent as decimal strings: bbLastId 0 becomes "0". hotLastId is sent under
        // last_reply_time as it stands.
        params.put("last_tweet_id", bbLastId + "");
        params.put("last_reply_time", hotLastId + "");
        params.put("topic_id", topicId);
        // true gives "new" and false gives "reply"; no other order_type value can be sent from
        // here.
        params.put("order_type", isOrderNew ? "new" : "reply");
        // keyword is always sent, and always empty, from this method.
        params.put("keyword", "");
        return rxpost(
                new TypeReference<ResultInfo<TopicDetailInfo>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.TOPIC_INDEX_URL;
    }
}
