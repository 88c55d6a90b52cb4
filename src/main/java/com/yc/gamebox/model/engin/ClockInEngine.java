/*
 * Drives the clock-in feature: reading its index data, joining with a money amount, clocking in
 * and paging the user's score list. Every method creates its own HttpCoreEngin and posts to a
 * dedicated Config URL, so the empty getUrl is not the target of these calls. Each method adds the
 * sign only for a logged-in user.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ClockIndexBean;
import com.yc.gamebox.model.bean.ClockInfo;
import com.yc.gamebox.model.bean.ClockScoreList;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ClockInEngine extends BaseEngin {
    /**
     * Returns an empty string because each method below passes its endpoint explicitly.
     */
    @Override
    public String getUrl() {
        return "";
    }

    public ClockInEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<ClockIndexBean>> getClockIndex() {
        Map map = new HashMap();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // A new HttpCoreEngin is built from this engine's context on each call, so no
        // HttpCoreEngin instance is reused between calls.
        return new HttpCoreEngin(getContext()).rxpost(Config.CLOCK_INDEX_URL, new TypeReference<ResultInfo<ClockIndexBean>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * money is sent exactly as the caller's string, with no parsing or range check here.
     */
    public Observable<ResultInfo<String>> joinClockIn(String money) {
        Map map = new HashMap();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        map.put("money", money);
        return new HttpCoreEngin(getContext()).rxpost(Config.CLOCK_JOIN_URL, new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    public Observable<ResultInfo<ClockInfo>> clockIn() {
        Map map = new HashMap();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return new HttpCoreEngin(getContext()).rxpost(Config.CLOCK_DO_CLOCK_IN_URL, new TypeReference<ResultInfo<ClockInfo>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * Page size is fixed at 10. For example, p = 2 sends p="2" and page_size="10".
     */
    public Observable<ResultInfo<ClockScoreList>> getScoreList(int p) {
        Map map = new HashMap();
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        map.put("p", p + "");
        map.put("page_size", 10 + "");
        return new HttpCoreEngin(getContext()).rxpost(Config.CLOCK_MY_SCORE_URL, new TypeReference<ResultInfo<ClockScoreList>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
