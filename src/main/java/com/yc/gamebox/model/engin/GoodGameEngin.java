/*
 * Fetches a page of games for a given game id from the good-games endpoint as an Rx Observable of
 * ResultInfo<List<GameInfo>>; no login fields are sent.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 精品游戏模型
 */
public class GoodGameEngin extends BaseEngin {

    public GoodGameEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GOOD_GAMES_URL;
    }

    /**
     * 获取精品游戏数据
     * @param page
     * @param pageSize
     * @return 游戏列表
     */
    public Observable<ResultInfo<List<GameInfo>>> getInfo(String gameId,int page, int pageSize){
        Map<String, String> map = new HashMap<>();
        // gameId is sent as given alongside the paging fields; the int page and size become
        // decimal text, so page 1 with size 10 sends p="1" and page_size="10".
        map.put("game_id", gameId);
        map.put("p", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
