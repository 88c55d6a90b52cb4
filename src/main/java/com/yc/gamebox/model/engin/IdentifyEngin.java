/*
 * Submits identity-verification data: card number, name, front and back picture values and
 * validity date are posted to the identity-commit endpoint, and the reply comes back as
 * ResultInfo<IdentifyBean> through an Rx Observable.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.IdentifyBean;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 提交实名认证信息
 */
public class IdentifyEngin extends BaseEngin {


    public IdentifyEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMIT_IDENTIFY_URL;
    }

    public Observable<ResultInfo<IdentifyBean>> commit(String identity_card, String identity_card_name,
                                                      String identity_card_front_pic, String identity_card_bg_pic, String identity_card_valid_date) {
        // The five arguments are put into the form as given, each under a key matching its
        // parameter name.
        Map<String, String> map = new HashMap<>();
        map.put("identity_card", identity_card);
        map.put("identity_card_name", identity_card_name);
        map.put("identity_card_front_pic", identity_card_front_pic);
        map.put("identity_card_bg_pic", identity_card_bg_pic);
        map.put("identity_card_valid_date", identity_card_valid_date);
        // sign from UserInfoCache is added only for a logged-in user; a guest submission carries
        // the five card fields alone.
        if (App.getApp().isLogin()){
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        Type type = new TypeReference<ResultInfo<IdentifyBean>>() {
        }.getType();
        return rxpost(type, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
