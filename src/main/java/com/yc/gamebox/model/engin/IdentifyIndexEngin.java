/*
 * Fetches the identity-verification data from the identify-index endpoint as an Rx Observable of
 * ResultInfo<IdentifyBean>, the same bean type the commit request returns.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.IdentifyBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 请求实名相关数据
 */
public class IdentifyIndexEngin extends BaseEngin {
    public IdentifyIndexEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.IDENTIFY_INDEX_URL;
    }

    /**
     * 获取实名信息
     */
    public Observable<ResultInfo<IdentifyBean>> getIdInfo() {
        Map<String, String> map = new HashMap<>();
        // A guest sends an empty form; a logged-in user sends only sign, read from UserInfoCache.
        if (App.getApp().isLogin()){
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The TypeReference subclass captures ResultInfo<IdentifyBean> so the parser keeps the
        // generic type.
        Type type = new TypeReference<ResultInfo<IdentifyBean>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);

    }
}
