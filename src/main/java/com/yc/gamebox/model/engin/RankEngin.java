/*
 * Fetches one page of a game ranking from Config.RANK_URL, filtered by game_type_id, and returns
 * it as RankInfo; the request carries no user credentials.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.RankInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RankEngin extends BaseEngin {

    public RankEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.RANK_URL;
    }

    public Observable<ResultInfo<RankInfo>> getRankInfo(String game_type_id, String p) {
        Map<String, String> body = new HashMap<>();

        body.put("game_type_id", game_type_id);
        // The category and the page number both arrive as strings and are sent unchanged; the page
        // size is fixed at ten.
        body.put("p", p);
        body.put("page_size", "10");

        Type type = new TypeReference<ResultInfo<RankInfo>>() {
        }.getType();
        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
