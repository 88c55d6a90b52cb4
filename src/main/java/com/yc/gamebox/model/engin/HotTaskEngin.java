/*
 * Fetches a page of games from the hot-task endpoint as an Rx Observable of
 * ResultInfo<List<GameInfo>>, with the page size fixed here rather than by the caller.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 热门赚钱模型
 */
public class HotTaskEngin extends BaseEngin {

    public HotTaskEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.HOT_TASK_URL;
    }

    /**
     * 获取热门赚钱数据
     * @param page 页码
     * @return 游戏列表
     */
    public Observable<ResultInfo<List<GameInfo>>> getHotGames(String page){
        Map<String, String> map = new HashMap<>();
        map.put("p", page);
        // The caller picks only the page; every request asks for 10 items.
        map.put("page_size", "10");
        // Unlike requests that add sign only after a login check, here the key is always present:
        // the cached user's sign when logged in, otherwise an empty string.
        map.put("sign", App.getApp().isLogin() ? UserInfoCache.getUserInfo().getSign() : "");
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>(){}.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
