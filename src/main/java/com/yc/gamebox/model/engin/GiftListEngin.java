/*
 * Fetches one page of gifts for a category from the gift-list endpoint as an Rx Observable of
 * ResultInfo<GiftListInfo>; getInfo turns category, page and page size into form fields for the
 * inherited rxpost.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GiftListInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 分页礼包列表接口
 */
public class GiftListEngin extends BaseEngin {
    public GiftListEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GIFT_LIST_URL;
    }

    public Observable<ResultInfo<GiftListInfo>> getInfo(String catEn, Integer page, Integer pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("cat_en", catEn);
        // page and pageSize are boxed Integers converted with toString, so both must be non-null;
        // page 3 with size 20 sends p="3" and page_size="20".
        map.put("p", page.toString());
        map.put("page_size", pageSize.toString());
        // Login fields are optional: guests send the same paged request without user_id and sign.
        if (App.getApp().isLogin()){
            map.put("user_id", App.getApp().getUserInfo().getUser_id());
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        Type type = new TypeReference<ResultInfo<GiftListInfo>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
