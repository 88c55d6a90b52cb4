/*
 * Fetches one page of replies to a post, decoded as DynamicReplyInfo. getInfo sends tweet_id, the
 * see_lz filter, order_type, page number p and page_size, plus the sign for a logged-in user,
 * through the inherited rxpost with the endpoint value from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicReplyInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 话题详情信息
 */

public class DynamicReplyEngin extends BaseEngin {
    public DynamicReplyEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_REPLY_URL;
    }


    /**
     * 获取信息
     *
     * @param tweet_id  帖子ID
     * @param see_lz    是否只看楼主
     * @param type      排序方式
     * @param p         页码
     * @param page_size 每页的数量
     * @return 返回帖子详情
     */
    public Observable<ResultInfo<DynamicReplyInfo>> getInfo(String tweet_id, Integer see_lz, String type, Integer p, Integer page_size) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }

        map.put("tweet_id", tweet_id);
        // see_lz is sent as decimal text, e.g. 1 becomes "1". Like p and page_size, it must not be
        // null, because toString is called on the boxed value.
        map.put("see_lz", see_lz.toString());
        map.put("order_type", type);
        map.put("p", p.toString());
        map.put("page_size", page_size.toString());
        Type t = new TypeReference<ResultInfo<DynamicReplyInfo>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
