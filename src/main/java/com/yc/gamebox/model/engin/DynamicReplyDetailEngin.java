/*
 * Fetches one page of replies under a single discussion, decoded as DynamicReplyInfo. getInfo
 * posts discuss_id, order_type, page number p and page_size, plus the sign when a user is logged
 * in, through the inherited rxpost, with the endpoint value coming from getUrl. Apart from its
 * URL, it differs from DynamicReplyEngin only in keying by discuss_id and sending no see_lz field.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicReplyInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 话题详情信息
 */

public class DynamicReplyDetailEngin extends BaseEngin {
    public DynamicReplyDetailEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_REPLY_DETAIL_URL;
    }


    /**
     * 获取信息
     *
     * @param discussId 帖子ID
     * @param type      排序方式
     * @param p         页码
     * @param page_size 每页的数量
     * @return 返回帖子详情
     */
    public Observable<ResultInfo<DynamicReplyInfo>> getInfo(String discussId, String type, Integer p, Integer page_size) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }

        map.put("discuss_id", discussId);
        map.put("order_type", type);
        // A null p or page_size throws NullPointerException at toString. A null discussId or type
        // is simply stored as a null value, since HashMap accepts nulls.
        map.put("p", p.toString());
        map.put("page_size", page_size.toString());
        Type t = new TypeReference<ResultInfo<DynamicReplyInfo>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
