/*
 * Requests one page of user ranking data for a sub_id, parsed into UserRankWrapper, through the
 * inherited rxpost. getUrl returns Config.USER_RANK_URL.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UserRankWrapper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * <p>用户排行</p >
 */

public class UserRankEngine extends BaseEngin {

    public UserRankEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.USER_RANK_URL;
    }

    public Observable<ResultInfo<UserRankWrapper>> getUserRankInfo(String sign, int sub_id, int p) {
        // sign is put as passed, even if null, since HashMap accepts null values. sub_id and p are
        // turned into strings, and the page size is fixed at 10.
        Map<String, String> params = new HashMap<>();
        params.put("sign", sign);
        params.put("sub_id", sub_id + "");
        params.put("p", p + "");
        params.put("page_size", "10");
        return rxpost(new TypeReference<ResultInfo<UserRankWrapper>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
