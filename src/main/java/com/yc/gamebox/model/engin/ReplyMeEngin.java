/*
 * Fetches a page of replies to the current user as an Rx Observable. getInfo fills a form map with
 * the user id, sign and paging values and posts it through the inherited rxpost, decoding
 * ResultInfo<CommentListInfo>. The endpoint is given by the caller and returned by getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CommentListInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 回复
 */
public class ReplyMeEngin extends BaseEngin {
    /**
     * Endpoint set once in the constructor; final, so an instance keeps one address.
     */
    public final String url;

    public ReplyMeEngin(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * The page values are boxed Integers, so a null argument throws NullPointerException at
     * toString before any request. User id and sign are read with no isLogin check.
     */
    public Observable<ResultInfo<CommentListInfo>> getInfo(Integer pageNo, Integer pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        map.put("sign", App.getApp().getUserInfo().getSign());
        map.put("p", pageNo.toString());
        map.put("page_size", pageSize.toString());

        Type type = new TypeReference<ResultInfo<CommentListInfo>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

}
