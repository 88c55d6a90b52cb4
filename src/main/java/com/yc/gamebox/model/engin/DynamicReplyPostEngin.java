/*
 * Submits a reply to a post, optionally as a forward, and returns the server's string result.
 * getInfo builds a fresh form map with the sign (when logged in), the comma-joined image URLs, the
 * ids and texts, and the bracketed mentioned-user list. It posts the map through the inherited
 * rxpost with negated flags, like DynamicPostEngin, and the endpoint value comes from getUrl.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.App;
import com.yc.gamebox.constant.Config;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 话题回复接口
 */

public class DynamicReplyPostEngin extends BaseEngin {
    public DynamicReplyPostEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.DYNAMIC_REPLY_POST_URL;
    }

    /**
     * 提交话题回复
     * @param tweet_id 话题ID
     * @param is_forward 是否转发
     * @param content 回复内容
     * @param select_pic 图片URL列表，以逗号拼接后上传
     * @param forward_id 转发ID
     * @param code_users 提到的用户，放在方括号内上传
     * @param forward_content 转发内容
     */
    public Observable<ResultInfo<String>> getInfo(String tweet_id, String is_forward, String content, List<String> select_pic, String forward_id,
                                                  String code_users, String forward_content) {
        Map<String, String> map = new HashMap<>();
        if (App.getApp().isLogin()) {
            map.put("sign", App.getApp().getUserInfo().getSign());
        }

        // A null or empty image list omits img_urls. Otherwise each URL is trimmed and commas go
        // only between entries, e.g. ["x ", " y"] gives "x,y".
        if(select_pic!=null&&select_pic.size()>0) {
            StringBuilder stringBuilderImages = new StringBuilder();
            for(int i=0;i<select_pic.size();i++){
                stringBuilderImages.append(select_pic.get(i).trim());
                if(i!=select_pic.size()-1){
                    stringBuilderImages.append(",");
                }
            }
            map.put("img_urls", stringBuilderImages.toString());
        }

        // These fields are put unchecked, so a null argument is stored as a null map value rather
        // than being skipped.
        map.put("tweet_id", tweet_id);
        map.put("is_forward", is_forward);
        map.put("forward_id", forward_id);
        map.put("content", content);
        map.put("forward_content", forward_content);
        // code_users is wrapped in square brackets, e.g. "12,34" becomes "[12,34]". An empty
        // string gives "[]", and a null gives "[null]" through string concatenation.
        map.put("code_users", "[" + code_users + "]");
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(t, map, !Config.RESQUEST_FLAG, !Config.RESQUEST_FLAG, !Config.RESQUEST_FLAG);
    }
}
