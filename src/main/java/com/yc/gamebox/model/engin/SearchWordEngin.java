/*
 * Loads hot search words as plain strings. getSearchWordInfo posts to the fixed endpoint from
 * getUrl with no parameters and decodes ResultInfo<List<String>>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

/**
 * 热门搜索词
 */
public class SearchWordEngin extends BaseEngin {

    public SearchWordEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<List<String>>> getSearchWordInfo(
    ) {
        Type type = new TypeReference<ResultInfo<List<String>>>() {
        }.getType();
        // Passes null for the parameter map; unlike SearchHotEngin, each element decodes as a bare
        // String.
        return rxpost(type,
                null,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.SEARCH_WORD_URL;
    }
}
