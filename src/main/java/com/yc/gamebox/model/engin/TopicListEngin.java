/*
 * Fetches a page of TopicInfo items filtered by type, with the page number and size chosen by the
 * caller. The sign is added only when App reports a login and is read from App's user info, not
 * UserInfoCache. The request goes through BaseEngin's rxpost, with the endpoint from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 发现Engin
 */
public class TopicListEngin extends BaseEngin {
    public TopicListEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<List<TopicInfo>>> getInfo(String type, Integer p, Integer page_size) {
        Map<String, String> params = new HashMap<>();
        if (App.getApp().isLogin()){
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        params.put("type",type);
        // p and page_size are boxed Integers, so a null for either throws NullPointerException
        // here, before any request is made.
        params.put("p",p.toString());
        params.put("page_size",page_size.toString());
        return rxpost(
                new TypeReference<ResultInfo<List<TopicInfo>>>() {}.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.TOPIC_LIST_URL;
    }
}
