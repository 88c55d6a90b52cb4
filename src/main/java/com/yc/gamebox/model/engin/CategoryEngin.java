/*
 * Queries games by category and tag for list screens. getCategoryInfo builds a filtered, paged
 * query in which each text filter is sent only when non-empty. getTagDetail asks for one tag's
 * games by page. Both add the sign when logged in and parse a list of GameInfo.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CategoryEngin
 */
public class CategoryEngin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CATEGORY_URL;
    }

    public CategoryEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<List<GameInfo>>> getCategoryInfo(String game_type_id,
                                                                  String hot_tag,
                                                                  String game_size,
                                                                  String order,
                                                                  String keyword,
                                                                  Integer p,
                                                                  Integer page_size) {
        // Logs every argument before any filtering, so null values appear as the text null in the
        // log line.
        Log.d("00671 securityhttp",
                "getCategoryInfo: 参数 gameTypeId " +game_type_id
                        +" hotTag " + hot_tag
                        +" gameSize " + game_size
                        +" order "+ order
                        +" keyword " +keyword
                        +" page " + p
                        +" pageSize " + page_size );
        Map<String, String> map = new HashMap<>();
        // Each text filter is skipped when it is null or empty. For example, keyword "" with order
        // "hot" sends order but no keyword key.
        if (!TextUtils.isEmpty(game_type_id)){
            map.put("game_type_id", game_type_id);
        }
        if (!TextUtils.isEmpty(hot_tag)) {
            map.put("hot_tag", hot_tag);
        }
        if (!TextUtils.isEmpty(game_size)) {
            map.put("game_size", game_size);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // p and page_size are always sent and are turned into strings through toString. A null
        // Integer here throws NullPointerException before any request is made.
        map.put("p", p.toString());
        map.put("page_size", page_size.toString());
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        return rxpost(new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * Unlike getCategoryInfo, hot_tag and page go in unchecked, and no page_size is sent.
     */
    public Observable<ResultInfo<List<GameInfo>>> getTagDetail(String hot_tag,String page) {
        Map<String, String> map = new HashMap<>();
        map.put("hot_tag", hot_tag);
        map.put("p", page);
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        return rxpost(new TypeReference<ResultInfo<List<GameInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
