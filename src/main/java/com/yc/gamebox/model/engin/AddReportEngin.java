/*
 * Sends a report to an endpoint chosen by the caller at construction. The report holds the chosen
 * reason ids and free text, and targets a game or a special whose id goes under a key picked by
 * type.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ReasonInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @fileName AddReportEngin
 */
public class AddReportEngin extends BaseEngin {

    /**
     * Endpoint given to the constructor and returned by getUrl; it is final, so it stays fixed for
     * the life of the engine.
     */
    public final String url;

    public AddReportEngin(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public Observable<ResultInfo<List<ReasonInfo>>> getInfo(int type, String id, List<String> reasonids, String content) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("user_id", UserInfoCache.getUserInfo().getUser_id());
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // List.toString gives "[3, 5]" for ["3","5"], and cutting the first and last character
        // leaves "3, 5". An empty list yields "".
        map.put("reason", reasonids.toString().substring(1, reasonids.toString().length() - 1));
        map.put("intro", content);
        // Type 2 sends the id as game_id and type 3 as special_id. Any other type sends no id at
        // all.
        if (type == 2) {
            map.put("game_id", id);
        } else if (type == 3) {
            map.put("special_id", id);
        }
        return rxpost(new TypeReference<ResultInfo<List<ReasonInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
