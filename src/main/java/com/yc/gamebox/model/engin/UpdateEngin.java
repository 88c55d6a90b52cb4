/*
 * Asks the update endpoint for version information, expecting ResultInfo<UpDateInfo>. No
 * parameters and no sign are sent, so the call does not depend on login state.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.UpDateInfo;

import java.util.Map;

import rx.Observable;

/**
 * 更新Engin
 */
public class UpdateEngin extends BaseEngin {
    public UpdateEngin(Context context) {
        super(context);
    }

    /**
     * 检查更新
     */
    public Observable<ResultInfo<UpDateInfo>> checkUpdate() {
        // A null map, not an empty one, is what reaches rxpost; any handling of it happens in
        // BaseEngin.
        Map<String, String> params =  null;
        return rxpost(
                new TypeReference<ResultInfo<UpDateInfo>>() {}.getType(),
                params,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG,
                Config.RESQUEST_FLAG
        );
    }

    @Override
    public String getUrl() {
        return Config.UPDATE_URL;
    }
}
