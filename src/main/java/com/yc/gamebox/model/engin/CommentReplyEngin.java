/*
 * Loads a page of replies under one comment from the endpoint passed to the constructor, returning
 * them as a CommentListInfo wrapped in ResultInfo.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CommentListInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 评论回复
 */

public class CommentReplyEngin extends BaseEngin {

    public final String url;

    public CommentReplyEngin(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public Observable<ResultInfo<CommentListInfo>> getInfo(String commentId, String sortType, Integer p, Integer page_size) {
        Map<String, String> params = new HashMap<>();
        // user_id and sign go out only for a logged-in user, so replies can also be listed without
        // a user.
        if (App.getApp().isLogin()) {
            params.put("user_id", App.getApp().getUserInfo().getUser_id());
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        params.put("comment_id", commentId);
        // The key here is sort_type, whereas CommentListEngin sends its ordering as order_type.
        params.put("sort_type", sortType);
        // p and page_size are converted with toString, so a null for either throws before any
        // request is built.
        params.put("p", p.toString());
        params.put("page_size", page_size.toString());
        return this.<ResultInfo<CommentListInfo>>rxpost(new TypeReference<ResultInfo<CommentListInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
