/*
 * Fetches the common app info from Config.COMMON_APP_URL with no parameters and returns it as
 * ResultInfo<CommonAppInfo>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CommonAppInfo;

import rx.Observable;

public class CommonAppEngin extends BaseEngin {
    public CommonAppEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMON_APP_URL;
    }

    public Observable<ResultInfo<CommonAppInfo>> getInfo() {
        // A null map is passed in place of parameters, unlike sibling engines that pass an empty
        // HashMap.
        return this.<ResultInfo<CommonAppInfo>>rxpost(new TypeReference<ResultInfo<CommonAppInfo>>() {
        }.getType(), null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
