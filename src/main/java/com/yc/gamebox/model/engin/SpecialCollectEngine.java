/*
 * Loads the user's saved topic list. getList sends p and page_size, plus the sign when logged in,
 * to the fixed endpoint from getUrl and decodes a ResultInfo<SpecialInfoWrapper>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.SpecialInfoWrapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 专题收藏列表
 */
public class SpecialCollectEngine extends BaseEngin {
    public SpecialCollectEngine(Context context) {
        super(context);
    }

    /**
     * Paging values arrive as strings and are stored as given, so the caller formats them. A null
     * is kept, since HashMap accepts null values.
     */
    public Observable<ResultInfo<SpecialInfoWrapper>> getList(String p, String pageSize) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        map.put("p", p);
        map.put("page_size", pageSize);

        Type type = new TypeReference<ResultInfo<SpecialInfoWrapper>>() {
        }.getType();
        return rxpost(type, map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.SPECIAL_COLLECT_URL;
    }
}
