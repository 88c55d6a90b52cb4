/*
 * Posts user_id, sign, unionid and openid through the inherited rxpost, with Config.WX_BIND_URL as
 * the URL getUrl returns. The reply is parsed as a ResultInfo of String.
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

public class WXBindEngine extends BaseEngin {
    public WXBindEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.WX_BIND_URL;
    }

    public Observable<ResultInfo<String>> wxBind(String user_id, String sign, String unionid, String openid) {
        // All four values come straight from the caller and are sent unchanged; none is checked
        // for null.
        Map<String, String> params = new HashMap();
        params.put("user_id", user_id);
        params.put("sign", sign);
        params.put("unionid", unionid);
        params.put("openid", openid);
        return rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
