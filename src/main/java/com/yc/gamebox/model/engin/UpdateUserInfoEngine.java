/*
 * Posts the user's edited profile fields and expects a ResultInfo<String> reply. The endpoint
 * comes from getUrl, and rxpost is BaseEngin's.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.utils.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class UpdateUserInfoEngine extends BaseEngin {
    public UpdateUserInfoEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.UPDATE_USER_INFO_URL;
    }

    /**
     * Precondition: UserInfoCache must already hold user info, because user_id and sign are read
     * from it with no isLogin check. If it does not, getUserInfo() is dereferenced regardless.
     * Every profile field is sent on each call, so the caller passes the current values for any
     * field it leaves unchanged.
     */
    public Observable<ResultInfo<String>> upDateUserInfo(String image, String nickName, String userSign, String sex, String birth) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserInfoCache.getUserInfo().getUser_id());
        params.put("face", image);
        // Unlike the other engines, sign is added on every call here, not only for a logged-in
        // user.
        params.put("sign", UserInfoCache.getUserInfo().getSign());
        params.put("nick_name", nickName);
        params.put("person_sign", userSign);
        params.put("sex", sex);
        params.put("birthday", birth);
        return rxpost(
                new TypeReference<ResultInfo<String>>() {
                }.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }
}
