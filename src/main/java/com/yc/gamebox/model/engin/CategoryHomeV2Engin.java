/*
 * Fetches the category home data in one call that carries no parameters.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.CategoryNewInfo;

import rx.Observable;

/**
 * @fileName CategoryHomeV2Engin
 */
public class CategoryHomeV2Engin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CATEGORY_HOME_V2_URL;
    }

    public CategoryHomeV2Engin(Context context) {
        super(context);
    }

    /**
     * A null map is passed, so no sign or paging is sent. The reply is parsed into
     * ResultInfo<CategoryNewInfo> through the TypeReference.
     */
    public Observable<ResultInfo<CategoryNewInfo>>  getCategoryInfo() {
        return rxpost(new TypeReference<ResultInfo<CategoryNewInfo>>() {
        }.getType(), null, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
