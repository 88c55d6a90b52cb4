/*
 * Requests search suggestions as the user types. getInfo posts a single keyword parameter to the
 * fixed endpoint from getUrl and decodes a ResultInfo holding a list of GameInfo.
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
 * 搜索联想
 */
public class SearchAutoEngin extends BaseEngin {

    public SearchAutoEngin(Context context) {
        super(context);
    }

    /**
     * The keyword goes in unchanged, with no trimming or empty check here, and no sign or user id
     * is attached.
     */
    public Observable<ResultInfo<List<GameInfo>>> getInfo(
            String keyword
    ) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);

        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType();
        return rxpost(type,
                map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.SEARCH_AUTO_URL;
    }
}
