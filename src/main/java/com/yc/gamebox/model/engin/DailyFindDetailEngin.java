/*
 * Loads a page of games for the daily find list from Config.DAILY_FIND_URL and returns them as
 * ResultInfo<List<GameInfo>>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DailyFindDetailEngin extends BaseEngin {
    public DailyFindDetailEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DAILY_FIND_URL;
    }

    public Observable<ResultInfo<List<GameInfo>>> getGameList(String page) {
        Map<String, String> params = new HashMap<>();
        // type is fixed to "2" and page_size to "10"; only the page number comes from the caller,
        // so each call asks for up to ten games of that type.
        params.put("type", "2");
        params.put("p", page);
        params.put("page_size", "10");
        return this.<ResultInfo<List<GameInfo>>>rxpost(new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
