/*
 * Retrieves the list of common comment strings from Config.COMMENT_COMMON_URL as
 * ResultInfo<List<String>>.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 常用编辑评论
 */

public class CommonCommentEngine extends BaseEngin {
    public CommonCommentEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.COMMENT_COMMON_URL;
    }

    public Observable<ResultInfo<List<String>>> getInfo() {
        // An empty map is sent rather than null, so the request carries no parameters.
        HashMap<String, String> params = new HashMap<>();
        return this.<ResultInfo<List<String>>>rxpost(new TypeReference<ResultInfo<List<String>>>() {
        }.getType(), params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
