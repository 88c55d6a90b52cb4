/*
 * Fetches one page of game entries for a list by posting a page number and parsing the reply as a
 * ResultInfo holding a list of GameInfo.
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

public class YouLikeGameEngin extends BaseEngin {
    public YouLikeGameEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.YOU_LIKE_GAME_URL;
    }

    /**
     * p is sent as its decimal string, so 3 becomes "3". Unlike XWGameEngine, no sign or device
     * fields are added. Nothing is requested until the Observable is subscribed.
     */
    public Observable<ResultInfo<List<GameInfo>>> getInfo(int p) {
        Map<String, String> map = new HashMap<>();
        map.put("p", p + "");
        return rxpost(new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
