/*
 * Fetches the filter conditions for the category screen, optionally narrowed to one game type.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.ConditionInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CategoryConditionEngin
 */
public class CategoryConditionEngin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CATEGORY_CONDITION_URL;
    }

    public CategoryConditionEngin(Context context) {
        super(context);
    }

    public Observable<ResultInfo<ConditionInfo>> getCategoryConditionInfo(String gameTypeId) {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike. Either one leaves out game_type_id, so the
        // request carries an empty map rather than a blank key.
        if (!TextUtils.isEmpty(gameTypeId)) {
            map.put("game_type_id", gameTypeId);
        }
        return rxpost(new TypeReference<ResultInfo<ConditionInfo>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
