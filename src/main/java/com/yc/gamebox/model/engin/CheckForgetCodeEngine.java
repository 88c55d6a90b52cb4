/*
 * Posts a mobile number and a code to be checked. Unlike most engines here it adds no sign, and
 * both values come from the caller.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CheckForgetCodeEngine
 */
public class CheckForgetCodeEngine extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CHECK_FORGET_CODE_URL;
    }

    public CheckForgetCodeEngine(Context context) {
        super(context);
    }

    /**
     * Both keys are put unconditionally, and the server reply is read as a plain string result.
     */
    public Observable<ResultInfo<String>> checkCode(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);

        return rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
