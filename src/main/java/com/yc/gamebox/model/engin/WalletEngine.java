/*
 * Loads one page of a user's wallet records, parsed into WalletInfo, through the inherited rxpost.
 * getUrl returns Config.USER_WALLET_URL, and TYPE_SCORE and TYPE_MONEY are the two int constants
 * declared alongside.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.WalletInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class WalletEngine extends BaseEngin {
    public static final int TYPE_SCORE = 1;
    public static final int TYPE_MONEY = 2;

    @Override
    public String getUrl() {
        return Config.USER_WALLET_URL;
    }

    public WalletEngine(Context context) {
        super(context);
    }

    /**
     * 请求用户钱包数据
     */
    public Observable<ResultInfo<WalletInfo>> getWalletInfo(int p, int type) {
        Map<String, String> params = new HashMap<String, String>();
        // user_id is read from UserInfoCache rather than passed in. type is sent as a decimal
        // string, e.g. TYPE_MONEY becomes "2", and the page size is 10.
        params.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        params.put("p", p + "");
        params.put("page_size", "10");
        params.put("type", type + "");
        return rxpost(new TypeReference<ResultInfo<WalletInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
