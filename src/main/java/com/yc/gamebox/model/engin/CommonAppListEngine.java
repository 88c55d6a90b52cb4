/*
 * Pages through the app list of one category at Config.COMMON_APP_LIST_URL, returning one
 * CommonAppListInfo per page.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CommonAppListInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommonAppListEngine extends BaseEngin {
    public CommonAppListEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMON_APP_LIST_URL;
    }

    public Observable<ResultInfo<CommonAppListInfo>> getInfo(String cat_id, String p) {
        Map<String, String> params = new HashMap<>();
        params.put("p", p);
        params.put("cat_id", cat_id);
        // Page size is fixed at 10 and cannot be set by the caller, while p and cat_id are passed
        // through unchanged as strings.
        params.put("page_size", "10");
        return this.<ResultInfo<CommonAppListInfo>>rxpost(new TypeReference<ResultInfo<CommonAppListInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
