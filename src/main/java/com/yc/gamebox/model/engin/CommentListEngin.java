/*
 * Fetches one page of comments for a game or a special topic from the endpoint given at
 * construction, filtered by the is_good value and ordered by sortType. It returns the parsed
 * CommentListInfo wrapped in ResultInfo as an Observable.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;
import android.text.TextUtils;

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
 * 评论列表
 */

public class CommentListEngin extends BaseEngin {

    public final String url;

    public CommentListEngin(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public Observable<ResultInfo<CommentListInfo>> getInfo(String gameId, String special_id, String commentType, String sortType, Integer p, Integer page_size) {
        Map<String, String> params = new HashMap<>();
        // Game id and special id are each optional: a null or empty value leaves the key out
        // rather than sending a blank, so a caller can query by either one.
        if (!TextUtils.isEmpty(gameId)) {
            params.put("game_id", gameId);
        }
        if (!TextUtils.isEmpty(special_id)) {
            params.put("special_id", special_id);
        }
        params.put("is_good", commentType);
        params.put("order_type", sortType);
        // p and page_size must be non-null, since toString is called on them; p 2 with page_size
        // 20 sends "2" and "20".
        params.put("p", p.toString());
        params.put("page_size", page_size.toString());
        if (App.getApp().isLogin()) {
            params.put("user_id", App.getApp().getUserInfo().getUser_id());
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        return this.<ResultInfo<CommentListInfo>>rxpost(new TypeReference<ResultInfo<CommentListInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
