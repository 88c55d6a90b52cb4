/*
 * Posts a reply in a post's discussion to Config.DYNAMIC_DISCUSS_REPLY_POST_URL and returns the
 * string result. The reply carries parent and discuss ids, its text and optional image URLs.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DynamicDiscussReplyPostEngin extends BaseEngin {
    public DynamicDiscussReplyPostEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_DISCUSS_REPLY_POST_URL;
    }

    public Observable<ResultInfo<String>> getInfo( String parentId,String discussId, String content, List<String> imgUrls) {
        Map<String, String> params = new HashMap<>();
        if (App.getApp().isLogin()) {
            params.put("sign", App.getApp().getUserInfo().getSign());
        }
        // Images are joined into one comma-separated field, each one trimmed, with no comma after
        // the last. For example, [" a.png", "b.png "] becomes "a.png,b.png". A null or empty list
        // leaves img_urls out, and a null element would throw on trim.
        if(imgUrls != null && imgUrls.size() > 0){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imgUrls.size(); i++) {
                    sb.append(imgUrls.get(i).trim());
                    if(i != imgUrls.size() - 1){
                        sb.append(",");
                    }
            }
            params.put("img_urls", sb.toString());
        }
        params.put("parent_id", parentId);
        params.put("discuss_id", discussId);
        params.put("content", content);
        // The three flags are the negation of Config.RESQUEST_FLAG, the opposite of what most
        // sibling engines pass.
        return this.<ResultInfo<String>>rxpost(new TypeReference<ResultInfo<String>>() {
        }.getType(), params, !Config.RESQUEST_FLAG, !Config.RESQUEST_FLAG, !Config.RESQUEST_FLAG);
    }
}
