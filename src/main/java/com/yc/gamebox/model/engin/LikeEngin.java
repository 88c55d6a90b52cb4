/*
 * Adds games to, or removes them from, the current user's favourites through Config.LIKE_GAME_URL.
 * Both methods read user_id and sign from App's user info without checking isLogin, so callers
 * must use them only for a logged-in user. Removal always sends is_fav as "0".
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

public class LikeEngin extends BaseEngin {

    public LikeEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.LIKE_GAME_URL;
    }

    public Observable<ResultInfo<String>> dolikeGame(String game_id, String is_like) {
        Map<String, String> body = new HashMap<>();
        body.put("user_id", App.getApp().getUserInfo().getUser_id());
        body.put("sign", App.getApp().getUserInfo().getSign());
        body.put("game_id", game_id);
        body.put("is_fav", is_like);

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
    /**
     * 取消收藏
     *
     * @param gameIds
     * @return
     */
    public Observable<ResultInfo<String>> unDolikeGame(List<String> gameIds) {
        Map<String, String> body = new HashMap<>();

        body.put("sign", App.getApp().getUserInfo().getSign());
        body.put("user_id", App.getApp().getUserInfo().getUser_id());
        // Builds the id field from List.toString with its brackets removed, so ["3","7"] becomes
        // "[3, 7]" and then "3, 7", with a comma and a space between ids; an empty list gives "[]"
        // and so an empty string.
        body.put("game_id", gameIds.toString().substring(1, gameIds.toString().length() - 1));
        body.put("is_fav", "0");

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
