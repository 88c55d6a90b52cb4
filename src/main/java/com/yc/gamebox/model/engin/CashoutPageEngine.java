/*
 * Loads one page of cash-out page data for the current user, ten items per page, adding the sign
 * when logged in.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CashoutPageInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CashoutPageEngine extends BaseEngin {
    public CashoutPageEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.CASH_OUT_PAGE_V3_URL;
    }

    /**
     * Values are sent as strings: page 3 becomes p="3", and page_size is always "10", so callers
     * cannot change the page size.
     */
    public Observable<ResultInfo<CashoutPageInfo>> getPageInfo(int page) {
        Map map = new HashMap();
        map.put("p", page + "");
        map.put("page_size", 10 + "");
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return rxpost(new TypeReference<ResultInfo<CashoutPageInfo>>() {
                      }.getType(), map, Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG);
    }

}
