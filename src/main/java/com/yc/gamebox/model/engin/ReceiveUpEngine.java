/*
 * Loads one page of items from Config.MSG_RECEIVE_UP, ten per page, and returns it as a
 * ReceiveMsgWrapper; the page number is taken as an int.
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

public class ReceiveUpEngine extends BaseEngin {

    public ReceiveUpEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MSG_RECEIVE_UP;
    }

    public Observable<ResultInfo<ReceiveMsgWrapper>> getList(int p) {
        Map<String, String> body = new HashMap<>();

        // p + "" turns the int page into text, so 3 becomes "3".
        body.put("p", p + "");
        body.put("page_size", "10");

        // sign is added only for a logged-in user, and user_id is never sent, so a logged-out
        // request carries only the paging fields.
        if (App.getApp().isLogin()) {
            body.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        Type type = new TypeReference<ResultInfo<ReceiveMsgWrapper>>() {
        }.getType();
        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
