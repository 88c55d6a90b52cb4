/*
 * Loads the home discover data from the index-find endpoint as an Rx Observable of
 * ResultInfo<IndexInfo>, taking no arguments from the caller.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.IndexInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 首页发现
 */
public class IndexFindEngin extends BaseEngin {

    public IndexFindEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.INDEX_FIND_URL;
    }

    /**
     * 获取首页发现详情
     * @return 首页信息
     */
    public Observable<ResultInfo<IndexInfo>> getIndexInfo(){
        Map<String, String> map = new HashMap<>();
        // Only sign is ever sent, and only when a user is logged in; a guest request has an empty
        // form.
        if (App.getApp().isLogin()){
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The anonymous subclass keeps the generic type for parsing the reply.
        Type type = new TypeReference<ResultInfo<IndexInfo>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
