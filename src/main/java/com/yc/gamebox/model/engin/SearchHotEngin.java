/*
 * Loads the hot-search game list. getSearchHotInfo posts with no parameters to the fixed endpoint
 * from getUrl and decodes a ResultInfo holding a list of GameInfo.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

/**
 * 热门搜索
 */
public class SearchHotEngin extends BaseEngin {

    public SearchHotEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<List<GameInfo>>> getSearchHotInfo(
    ) {
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType();
        // No parameter map is built and null goes in its place; with no sign sent, the request is
        // the same whether or not a user is logged in.
        return rxpost(type,
                null,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.SEARCH_HOT_URL;
    }
}
