/*
 * Fetches the current user's experience data: getExpList returns an ExpListWrapper, and
 * getExpDetailList returns the list of ExpTaskInfo tasks. Both send only the sign, when logged in,
 * and each call builds its own HttpCoreEngin with the context kept in a public field and an
 * explicit Config URL, so getUrl returning null is not used by them.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ExpListWrapper;
import com.yc.gamebox.model.bean.ExpTaskInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ExpListEngine extends BaseEngin {
    /**
     * This keeps the constructor's context so that each method can build its own HttpCoreEngin; it
     * is set once and not reassigned here.
     */
    public Context context;

    public ExpListEngine(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取经验列表
     */
    public Observable<ResultInfo<ExpListWrapper>> getExpList() {
        // When no user is logged in, the map stays empty and the request carries no sign.
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // A new HttpCoreEngin is created per call, typed to ResultInfo of ExpListWrapper, so the
        // URL can be passed directly.
        HttpCoreEngin<ResultInfo<ExpListWrapper>> httpCoreEngin = new HttpCoreEngin<>(context);
        String strurl = Config.EXP_LIST_URL;
        Type t = new TypeReference<ResultInfo<ExpListWrapper>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }


    /**
     * 获取经验详情列表
     */
    public Observable<ResultInfo<List<ExpTaskInfo>>> getExpDetailList() {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // This mirrors getExpList, but is typed to a list of ExpTaskInfo and uses the detail URL.
        HttpCoreEngin<ResultInfo<List<ExpTaskInfo>>> httpCoreEngin = new HttpCoreEngin<>(context);
        String strurl = Config.EXP_LIST_DETAIL_URL;
        Type t = new TypeReference<ResultInfo<List<ExpTaskInfo>>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * No shared endpoint is needed, since both methods pass their own URLs.
     */
    @Override
    public String getUrl() {
        return null;
    }
}
