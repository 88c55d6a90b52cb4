/*
 * Searches topics by keyword and returns ResultInfo<TopicSearchInfo>, with the page number and
 * size supplied by the caller. The sign is added only for a logged-in user, from App's user info.
 * The request goes through BaseEngin's rxpost, with the endpoint from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicSearchInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 发现搜索Engin
 */
public class TopicSearchEngin extends BaseEngin {
    public TopicSearchEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<TopicSearchInfo>> getInfo(String keyword, Integer p, Integer page_size) {
        Map<String, String> params = new HashMap<>();
        if (App.getApp().isLogin()){
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        // HashMap stores a null keyword as a null value; this method does not trim or check it.
        params.put("keyword",keyword);
        // Calling toString on a null boxed Integer throws NullPointerException before rxpost is
        // reached.
        params.put("p",p.toString());
        params.put("page_size",page_size.toString());
        return rxpost(
                new TypeReference<ResultInfo<TopicSearchInfo>>() {}.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.TOPIC_SEARCH_URL;
    }
}
