/*
 * Sends a request to delete one of the signed-in user's comments, identified by comment id and
 * game id, to Config.COMMENT_DELETE_URL, and exposes the string result as an Observable.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 删除用户自己的评论
 */
public class CommentDeleteEngin extends BaseEngin {
    public CommentDeleteEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMENT_DELETE_URL;
    }

    public Observable<ResultInfo<String>> getInfo(String gameId, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("game_id", gameId);
        // Identity fields are added only when logged in; a guest call still goes out, just without
        // user_id and sign.
        if (App.getApp().isLogin()) {
            params.put("user_id", App.getApp().getUserInfo().getUser_id());
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        return this.<ResultInfo<String>>rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
