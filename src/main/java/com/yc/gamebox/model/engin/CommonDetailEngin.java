/*
 * Fetches the details of one game from Config.COMMON_APP_DETAIL_URL and returns them as
 * ResultInfo<GameDetailInfo>. The user's id and sign are attached when logged in.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameDetailInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommonDetailEngin extends BaseEngin {
    public CommonDetailEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMON_APP_DETAIL_URL;
    }

    public Observable<ResultInfo<GameDetailInfo>> getDetail(String gameId) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        // Guests still send the request, with game_id as the only field.
        if (App.getApp().isLogin()) {
            params.put("user_id", App.getApp().getUserInfo().getUser_id());
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        return this.<ResultInfo<GameDetailInfo>>rxpost(new TypeReference<ResultInfo<GameDetailInfo>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
