/*
 * Sends a favourite flag for a special, with the sign supplied by the caller instead of read from
 * the user cache.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CollectTopicEngine
 */
public class CollectTopicEngine extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.TOPIC_COLLECT_URL;
    }

    public CollectTopicEngine(Context context) {
        super(context);
    }

    /**
     * type is sent unchanged as is_fav, and sign is used as given. Nothing here checks login
     * state.
     */
    public Observable<ResultInfo<String>> doCollect(String id, String type, String sign) {
        Map<String, String> map = new HashMap<>();
        map.put("special_id", id);
        map.put("is_fav", type);
        map.put("sign", sign);
        return rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
