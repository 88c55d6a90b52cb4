/*
 * Builds the form for posting a comment or a reply and sends it to the endpoint URL given at
 * construction. It returns an Observable of the server's ResultInfo with a TaskInfo payload.
 * Because the caller chooses the endpoint, one class can serve several comment targets, and getUrl
 * just hands that URL back to BaseEngin.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.model.bean.TaskInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 添加评论
 */
public class CommentAddEngin extends BaseEngin {

    /**
     * Endpoint fixed for each instance and returned by getUrl, so every getInfo call on one
     * instance posts to the same address.
     */
    public final String url;

    public CommentAddEngin(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public Observable<ResultInfo<TaskInfo>> getInfo(String gameId, String specialId, String commentId,
                                                    String anchor, String anchorUrl, String commentType,
                                                    String replyId, String commentRank, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("comment_type", commentType);
        params.put("reply_id", replyId);
        // User id, sign and nickname are read from the current user info with no isLogin check, so
        // callers must only invoke this once a user is present.
        params.put("user_id", App.getApp().getUserInfo().getUser_id());
        params.put("sign", App.getApp().getUserInfo().getSign());
        params.put("nick_name", App.getApp().getUserInfo().getNick_name());
        params.put("content", content);
        params.put("comment_rank", commentRank);
        if (!TextUtils.isEmpty(gameId)) {
            params.put("game_id", gameId);
        }
        if (!TextUtils.isEmpty(specialId)) {
            params.put("special_id", specialId);
        }
        // 链接名与链接地址都有值时才提交
        if (!TextUtils.isEmpty(anchor) && !TextUtils.isEmpty(anchorUrl)) {
            params.put("link_name", anchor);
            params.put("link_url", anchorUrl);
        }
        // The anonymous TypeReference subclass keeps the full generic type ResultInfo<TaskInfo> so
        // the reply can be parsed into it. The three flags are literal false here, where most
        // sibling engines pass Config.RESQUEST_FLAG.
        return this.<ResultInfo<TaskInfo>>rxpost(new TypeReference<ResultInfo<TaskInfo>>() {
        }.getType(), params, false, false, false);
    }
}
