/*
 * Fetches a page of topic lists as ResultInfo<List<TopicInfo>>. It differs from TopicListEngin in
 * several ways: type and page are primitive ints, page_size is fixed at 10, and the sign is read
 * from UserInfoCache. The endpoint comes from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TopicInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class TopicListEngine extends BaseEngin {

    public TopicListEngine(Context context) {
        super(context);
    }

    /**
     * @param type 排序类型
     * @param curPage 当前页码
     * @description 获取专题列表
     */
    public Observable<ResultInfo<List<TopicInfo>>> getTopicList(int type, int curPage){
        Map<String, String> params = new HashMap<>();
        // Primitive ints cannot be null, so these conversions never throw. For example, type 2 and
        // page 1 are sent as "2" and "1".
        params.put("type",type+"");
        params.put("p",curPage+"");
        params.put("page_size","10");
        // Guests get the list without a sign key; logged-in users add their cached sign after the
        // paging fields.
        if (App.getApp().isLogin()){
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        return rxpost(
                new TypeReference<ResultInfo<List<TopicInfo>>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.GET_TOPIC_LIST_URL;
    }
}
