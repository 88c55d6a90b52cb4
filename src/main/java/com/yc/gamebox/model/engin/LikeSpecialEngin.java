/*
 * Adds or removes favourite specials for the current user at Config.SPECIAL_LIKE_URL, reading
 * user_id and sign from App's user info with no isLogin check. dolikeGame sends one id with the
 * caller's is_fav value. unDolikeSpecial sends a joined id list with is_fav fixed at "0".
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LikeSpecialEngin extends BaseEngin {

    public LikeSpecialEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.SPECIAL_LIKE_URL;
    }

    public Observable<ResultInfo<String>> dolikeGame(String special_id, String is_like) {
        Map<String, String> body = new HashMap<>();
        body.put("user_id", App.getApp().getUserInfo().getUser_id());
        body.put("sign", App.getApp().getUserInfo().getSign());
        body.put("game_id", special_id);
        body.put("is_fav", is_like);

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * Takes a list so that several specials can be unfavourited in one request.
     */
    public Observable<ResultInfo<String>> unDolikeSpecial(List<String> specialIds) {
        Map<String, String> body = new HashMap<>();

        body.put("sign", App.getApp().getUserInfo().getSign());
        body.put("user_id", App.getApp().getUserInfo().getUser_id());
        // Strips the brackets from List.toString, so ["12","15"] is sent as "12, 15"; an empty
        // list sends an empty string.
        body.put("special_id", specialIds.toString().substring(1, specialIds.toString().length() - 1));
        body.put("is_fav", "0");

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
