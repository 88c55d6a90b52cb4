/*
 * Pages through official messages at Config.MESSAGE_BOX_OFFICIAL_LIST_URL and returns each page as
 * a MsgOfficialListBean; the caller passes the page number p as a string.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.MsgOfficialListBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MsgOfficialListEngine extends BaseEngin {

    public MsgOfficialListEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MESSAGE_BOX_OFFICIAL_LIST_URL;
    }

    public Observable<ResultInfo<MsgOfficialListBean>> getMsgList(String p) {
        Map<String, String> body = new HashMap<>();
        body.put("p", p);
        // Page size is fixed at "10" here and cannot be changed by callers.
        body.put("page_size", "10");

        // Credentials are optional: a logged-out user still gets the list, just without user_id
        // and sign in the request.
        if (App.getApp().isLogin()) {
            body.put("user_id", UserInfoCache.getUserInfo().getUser_id());
            body.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<MsgOfficialListBean>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
