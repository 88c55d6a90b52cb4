/*
 * Fetches the bounty task list for one game together with a played-seconds count. The sign comes
 * from App's user info rather than UserInfoCache, and only when logged in.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.BountyTaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @fileName BountyTaskListEngine
 */
public class BountyTaskListEngine extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.BOUNTY_TASK_LIST_URL;
    }

    public BountyTaskListEngine(Context context) {
        super(context);
    }

    /**
     * playSecond goes out as its decimal string, so 90 becomes "90". The reply is a list of
     * BountyTaskInfo wrapped in ResultInfo.
     */
    public Observable<ResultInfo<List<BountyTaskInfo>>> getList(String gameId, long playSecond){

        Map<String,String> map=new HashMap<>();
        map.put("game_id",gameId);
        map.put("second",String.valueOf(playSecond));
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }
        return rxpost(new TypeReference<ResultInfo<List<BountyTaskInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
