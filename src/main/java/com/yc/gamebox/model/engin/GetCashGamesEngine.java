/*
 * Fetches the cash-out game list from its endpoint as an Rx Observable of
 * ResultInfo<CashGameBean>; getUrl gives the endpoint and getGameList posts the form through the
 * inherited rxpost.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CashGameBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GetCashGamesEngine extends BaseEngin {
    public GetCashGamesEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GET_CASH_GAME_LIST_URL;
    }


    /**
     * 获取提现游戏列表
     */
    public Observable<ResultInfo<CashGameBean>> getGameList(){
        Map<String, String> map = new HashMap<>();
        // The form may be empty: a guest sends no fields, while a logged-in user sends only sign,
        // read from UserInfoCache rather than from App.
        if (App.getApp().isLogin()){
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // The anonymous TypeReference subclass keeps the generic response type for parsing.
        Type type = new TypeReference<ResultInfo<CashGameBean>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
