/*
 * Fetches further pages of home games from the load-more endpoint as an Rx Observable of
 * ResultInfo<List<GameInfo>>; no user fields are sent.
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
 * 首页加载更多模型
 */
public class IndexLoadMoreEngin extends BaseEngin {
    public IndexLoadMoreEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.INDEX_LOAD_MORE_URL;
    }

    /**
     * 加载更多数据
     * @param page 页码
     * @return 游戏列表数据
     */
    public Observable<ResultInfo<List<GameInfo>>> loadMoreData(String page){
        Map<String, String> map = new HashMap<>();
        // The page string is passed straight through and the page size is fixed at "10", so each
        // call asks for ten games on the given page.
        map.put("p", page);
        map.put("page_size", "10");
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>(){}.getType();
        return  rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
