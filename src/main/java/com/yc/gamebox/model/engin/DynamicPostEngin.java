/*
 * Publishes a new post from a form map that the caller builds. getInfo adds the sign for a
 * logged-in user, joins the image list into one img_urls field, and posts through the inherited
 * rxpost. The caller's map is written to directly, so sign and img_urls stay in it after the call
 * returns.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 发布帖子接口
 */

public class DynamicPostEngin extends BaseEngin {
    public DynamicPostEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.TWEET_POST_URL;
    }

    /**
     * 发布帖子
     * @param map 请求信息
     * @param lists 图片地址列表，以逗号拼接后上传
     */
    public Observable<ResultInfo<String>> getInfo(Map<String,String>map,List<String>lists) {
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }

        // A null or empty list adds no img_urls field. Otherwise each entry is trimmed and the
        // entries are comma-joined, e.g. [" a.jpg", "b.jpg "] gives "a.jpg,b.jpg".
        if(lists!=null&&lists.size()>0) {
            StringBuilder stringBuilderImages = new StringBuilder();
            for(int i=0;i<lists.size();i++){
                stringBuilderImages.append(lists.get(i).trim());
                if(i!=lists.size()-1){
                    stringBuilderImages.append(",");
                }
            }
            map.put("img_urls", stringBuilderImages.toString());
        }

        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        // All three flags are the negation of Config.RESQUEST_FLAG, as in DynamicReplyPostEngin,
        // while the fetch and like engines here pass the flag unchanged.
        return rxpost(t, map, !Config.RESQUEST_FLAG, !Config.RESQUEST_FLAG, !Config.RESQUEST_FLAG);
    }
}
