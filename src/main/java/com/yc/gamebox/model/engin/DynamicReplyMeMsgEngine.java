/*
 * Loads the messages that reply to the current user's posts, one page at a time, as a
 * ReceiveMsgWrapper. getList sends the page number, a fixed page size and, when logged in, the
 * sign from UserInfoCache through the inherited rxpost, with the endpoint value from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ReceiveMsgWrapper;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 回复我的动态
 */

public class DynamicReplyMeMsgEngine extends BaseEngin {
    public DynamicReplyMeMsgEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MESSAGE_REPLY_ME_DYNAMIC_URL;
    }


    /**
     * 获取信息
     *
     * @param page      页码
     * @return 返回回复我的消息列表
     */
    public Observable<ResultInfo<ReceiveMsgWrapper>> getList(int page) {
        Map<String, String> map = new HashMap<>();
        // page + "" turns the int into text, so page 2 sends p = "2".
        map.put("p", page + "");
        // The page size is a literal "10" rather than a parameter, so every call asks for the same
        // page size.
        map.put("page_size","10");
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        Type t = new TypeReference<ResultInfo<ReceiveMsgWrapper>>() {
        }.getType();
        return rxpost(t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
