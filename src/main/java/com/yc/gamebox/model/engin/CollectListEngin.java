/*
 * Loads one page of the user's collection list. It sends user_id and paging values, plus the sign
 * when logged in.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CollectListInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CollectListEngin
 */
public class CollectListEngin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.COLLECT_LIST_URL;
    }

    public CollectListEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<CollectListInfo>> getCategoryInfo( Integer p, Integer page_size) {
        Map<String, String> map = new HashMap<>();
        // The null check on App.getApp() guards only this sign step. user_id below is read from
        // App's user info whether or not the check passed.
        if(App.getApp()!=null &&App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        map.put("user_id", App.getApp().getUserInfo().getUser_id());
        // p and page_size must be non-null, since toString is called on each.
        map.put("p", p.toString());
        map.put("page_size", page_size.toString());

        return rxpost(new TypeReference<ResultInfo<CollectListInfo>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
