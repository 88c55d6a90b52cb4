/*
 * Loads the featured game list page by page. getInfo sends p and page_size to the fixed endpoint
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 精选
 */
public class SelectedEngin extends BaseEngin {
    public SelectedEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<List<GameInfo>>> getInfo(int pageNo, int pageSize) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf on an int never gives null, e.g. pageNo 1 and pageSize 10 become "1" and
        // "10". No sign is sent, so login state does not change the request.
        map.put("p", String.valueOf(pageNo));
        map.put("page_size", String.valueOf(pageSize));

        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.SELECTED_URL;
    }
}
