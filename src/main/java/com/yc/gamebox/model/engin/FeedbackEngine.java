/*
 * Provides the feedback feature: getReasons fetches the list of feedback reasons, and addFeedBack
 * submits one feedback entry. Each method builds its own HttpCoreEngin from the context kept in a
 * public field and passes an explicit Config URL, so getUrl is not used and returns null.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ReasonInfo;
import com.yc.gamebox.utils.UserInfoCache;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 反馈接口类
 */

public class FeedbackEngine extends BaseEngin {
    /**
     * This holds the constructor's context for building an HttpCoreEngin in each method; it is set
     * once in the constructor.
     */
    public Context context;

    public FeedbackEngine(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getUrl() {
        return null;
    }

    /**
     * 获取反馈原因列表
     */
    public Observable<ResultInfo<List<ReasonInfo>>> getReasons() {
        HttpCoreEngin<ResultInfo<List<ReasonInfo>>> httpCoreEngin = new HttpCoreEngin<>(context);
        String strurl = Config.FEEDBACK_REASON_URL;
        Type t = new TypeReference<ResultInfo<List<ReasonInfo>>>() {
        }.getType();
        // The params argument is null here, so the reason list is requested with no form fields
        // and no sign.
        return httpCoreEngin.rxpost(strurl, t, null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * Submits feedback for a game with a reason, an intro text and an image value, adding the sign
     * when a user is logged in. All four arguments are put as given, so a null one becomes a null
     * map value.
     */
    public Observable<ResultInfo<String>> addFeedBack(String game_id, String reason, String intro, String img) {
        HttpCoreEngin<ResultInfo<String>> httpCoreEngin = new HttpCoreEngin<>(context);
        Map<String, String> params = new HashMap<>();
        params.put("game_id", game_id);
        params.put("reason", reason);
        params.put("intro", intro);
        // img is sent as the caller passes it; it is not joined or trimmed here, unlike the image
        // lists in the post engines.
        params.put("img", img);
        if (App.getApp().isLogin()) {
            params.put("sign", UserInfoCache.getUserInfo().getSign());
        }
        String strurl = Config.COMMIT_FEEDBACK_URL;
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, params, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

}
