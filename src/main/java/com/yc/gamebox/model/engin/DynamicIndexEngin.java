/*
 * Requests one page of the community home feed, optionally narrowed by a search keyword, decoded
 * as DynamicIndexInfo. The two-argument getInfo delegates with an empty keyword. The
 * three-argument version builds the form map: sign when logged in, the last_tweet_id cursor,
 * page_size, and keyword only when its TextUtils.isEmpty check is false. It posts the map through
 * the inherited rxpost, with the endpoint value coming from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.DynamicIndexInfo;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 社区首页接口
 */

public class DynamicIndexEngin extends BaseEngin {
    public DynamicIndexEngin(Context context) {
        super(context);
    }

    /**
     * 获取信息
     *
     * @param last_tweet_id 上次已经加载的帖子数据中，最后一条帖子ID
     * @param page_size     每页的数量
     */
    public Observable<ResultInfo<DynamicIndexInfo>> getInfo(Integer last_tweet_id, Integer page_size) {
        // Passing "" keeps the plain feed request on the same code path as a search.
        return getInfo(last_tweet_id, page_size, "");
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_INDEX_URL;
    }

    /**
     * 获取信息
     *
     * @param last_tweet_id 上次已经加载的帖子数据中，最后一条帖子ID
     * @param page_size     每页的数量
     * @param keyword       搜索key，为空时不传
     */
    public Observable<ResultInfo<DynamicIndexInfo>> getInfo(Integer last_tweet_id, Integer page_size, String keyword) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }

        // Integer.toString on a null last_tweet_id or page_size throws NullPointerException, so
        // callers must supply real values even for the first page.
        map.put("last_tweet_id", last_tweet_id.toString());
        // The check uses the project's own TextUtils from the xapk package, not Android's.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("page_size", page_size.toString());
        Type t = new TypeReference<ResultInfo<DynamicIndexInfo>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
