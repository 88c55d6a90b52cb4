/*
 * Checks a code for a cash-out, taking the mobile number and sign from the cached user rather than
 * from the caller.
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

/**
 * @fileName CheckPhoneEngine
 */
public class CheckPhoneEngine extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CASH_CHECK_CODE_URL;
    }

    public CheckPhoneEngine(Context context) {
        super(context);
    }

    public Observable<ResultInfo<String>> checkPhone(String code) {
        Map<String, String> map = new HashMap<>();
        // When nobody is logged in, neither mobile nor sign is sent; only code and code_type go
        // out.
        if (App.getApp().isLogin()) {
            map.put("mobile", UserInfoCache.getUserInfo().getMobile());
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        map.put("code", code);
        // code_type is fixed to cash_out, so this check is always tagged for cash-out whatever the
        // caller passes.
        map.put("code_type", "cash_out");
        return rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
