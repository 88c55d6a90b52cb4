/*
 * Loads the detail of one official message, selected by news_id, from
 * Config.MESSAGE_BOX_OFFICIAL_DETAIL_URL and returns it as a MsgOfficialDetailBean.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.MsgOfficialDetailBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MsgOfficialDetailEngine extends BaseEngin {

    public MsgOfficialDetailEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.MESSAGE_BOX_OFFICIAL_DETAIL_URL;
    }

    public Observable<ResultInfo<MsgOfficialDetailBean>> getMsgList(String news_id) {
        Map<String, String> body = new HashMap<>();
        // user_id and sign are read from UserInfoCache with no isLogin check, unlike the index and
        // list engines, so this request needs a cached logged-in user.
        body.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        body.put("news_id", news_id);
        body.put("sign", UserInfoCache.getUserInfo().getSign());

        Type type = new TypeReference<ResultInfo<MsgOfficialDetailBean>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
