/*
 * Requests one game's detail record from the game-detail endpoint and returns it as an Rx
 * Observable. getUrl gives BaseEngin the endpoint, and getDetail builds the form fields and passes
 * them, with the target response type, to the inherited rxpost.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameDetailInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 游戏详情模型
 */
public class GameDetailEngin extends BaseEngin {

    public GameDetailEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GAME_DETAIL_URL;
    }

    /**
     * 获取游戏详情数据
     * @param id 游戏id
     * @return 请求结果信息
     */
    public Observable<ResultInfo<GameDetailInfo>> getDetail(String id){
        Map<String, String> map = new HashMap<>();
        map.put("game_id", id);
        // Guests send only game_id; logged-in users also send user_id and sign, both read from the
        // app's current user info.
        if (App.getApp().isLogin()){
            map.put("user_id", App.getApp().getUserInfo().getUser_id());
            map.put("sign",App.getApp().getUserInfo().getSign());
        }

        // The anonymous TypeReference subclass keeps the full generic type, so the reply is parsed
        // as ResultInfo<GameDetailInfo> and not a raw type.
        Type type = new TypeReference<ResultInfo<GameDetailInfo>>(){}.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
