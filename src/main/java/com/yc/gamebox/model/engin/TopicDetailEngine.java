/*
 * Requests the detail of one special by id and expects ResultInfo<SpecialInfo>. The class extends
 * BaseEngin, so rxpost is called without a URL, and the only endpoint the class names is the one
 * getUrl returns. The body holds special_id plus, for a logged-in user, the cached sign.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.SpecialInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TopicDetailEngine extends BaseEngin {
    public TopicDetailEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<SpecialInfo>> getTopicDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("special_id", id);
        // Login is checked through App, but the sign is read from UserInfoCache, so both need to
        // reflect the same current user.
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return rxpost(
                new TypeReference<ResultInfo<SpecialInfo>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.TOPIC_DETAIL_URL;
    }
}
