/*
 * Posts an is_up value for one comment to the URL chosen by the caller and returns the server's
 * reply parsed as TaskInfo.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TaskInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommentUpEngin extends BaseEngin {
    /**
     * Endpoint fixed for each instance; getUrl returns it.
     */
    public final String url;

    public CommentUpEngin(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public Observable<ResultInfo<TaskInfo>> getInfo(String commentId, String isUp) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("is_up", isUp);
        // User id and sign are taken with no isLogin check, so this must only run once user info
        // exists.
        params.put("user_id", App.getApp().getUserInfo().getUser_id());
        params.put("sign", App.getApp().getUserInfo().getSign());
        return this.<ResultInfo<TaskInfo>>rxpost(new TypeReference<ResultInfo<TaskInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
