/*
 * Fetches a page of tags for the category home's more list, with no login sign attached.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.TagInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @fileName CategoryHomeMoreEngin
 */
public class CategoryHomeMoreEngin extends BaseEngin {
    @Override
    public String getUrl() {
        return Config.CATEGORY_HOME_MORE_URL;
    }

    public CategoryHomeMoreEngin(Context context) {
        super(context);
    }

    /**
     * Both page and page_size are required, because toString on a null Integer throws before the
     * request is built. For example, page 1 and size 20 send p="1" and page_size="20".
     */
    public Observable<ResultInfo<List<TagInfo>>> getInfo(Integer page, Integer page_size) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page.toString());
        map.put("page_size", page_size.toString());
        return rxpost(new TypeReference<ResultInfo<List<TagInfo>>>() {
        }.getType(), map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
