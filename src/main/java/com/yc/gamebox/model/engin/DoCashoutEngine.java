/*
 * Submits a cash-out request for an amount to Config.DO_CASH_OUT_URL and returns the string
 * result.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DoCashoutEngine extends BaseEngin {
    public DoCashoutEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DO_CASH_OUT_URL;
    }

    /**
     * get data
     */
    public Observable<ResultInfo<String>> doCashout(String money) {
        Map<String, String> params = new HashMap<>();
        // user_id and sign are read from UserInfoCache and added only for a logged-in user.
        if (App.getApp().isLogin()) {
            params.put("user_id", UserInfoCache.getUserInfo().getUser_id());
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        // money is sent exactly as the caller passes it, with no formatting or range check here; a
        // value such as "10" goes out as is.
        params.put("money", money);

        return this.<ResultInfo<String>>rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
