/*
 * Requests the score summary for one game from Config.COMMENT_SCORE_URL and exposes it as an
 * Observable of ResultInfo<ScoreInfo>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ScoreInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommentScoreEngin extends BaseEngin {
    public CommentScoreEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMENT_SCORE_URL;
    }

    public Observable<ResultInfo<ScoreInfo>> getInfo(String game_id) {
        Map<String, String> params = new HashMap<>();
        // Only game_id is sent; no user identity is attached, so the request is the same whoever
        // is logged in.
        params.put("game_id", game_id);
        return this.<ResultInfo<ScoreInfo>>rxpost(new TypeReference<ResultInfo<ScoreInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
