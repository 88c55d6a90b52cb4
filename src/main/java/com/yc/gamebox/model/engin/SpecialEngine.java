/*
 * Loads one page of the topic list. getTopicList posts only the page number p to the fixed
 * endpoint from getUrl and decodes a ResultInfo<SpecialInfoWrapper>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.SpecialInfoWrapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 专题列表
 */
public class SpecialEngine extends BaseEngin {
    public SpecialEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<SpecialInfoWrapper>> getTopicList(String p) {
        Map<String, String> map = new HashMap<>();
        // Only the page is sent, with no page_size and no sign, unlike SpecialCollectEngine, which
        // decodes the same wrapper type.
        map.put("p", p);

        Type type = new TypeReference<ResultInfo<SpecialInfoWrapper>>() {
        }.getType();
        return rxpost(type, map,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

    @Override
    public String getUrl() {
        return Config.SPECIAL_LIST_URL;
    }
}
