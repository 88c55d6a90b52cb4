/*
 * Fetches the list of reasons for a given report type from the report-list endpoint as an Rx
 * Observable; getUrl names the endpoint and getInfo posts a single field through the inherited
 * rxpost.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ReasonInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 获取举报接口
 */
public class GameReportListEngin extends BaseEngin {
    public GameReportListEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GAME_REPORT_LIST_URL;
    }

    /**
     * 获取举报信息
     * @param type 举报类型
     */
    public Observable<ResultInfo<List<ReasonInfo>>> getInfo(int type) {
        Map<String, String> map = new HashMap<>();
        // The int type is sent as decimal text, so 2 becomes "2"; no user id or sign is added,
        // logged in or not.
        map.put("type", String.valueOf(type));

        Type ty = new TypeReference<ResultInfo<List<ReasonInfo>>>() {}.getType();
        return rxpost(ty, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
