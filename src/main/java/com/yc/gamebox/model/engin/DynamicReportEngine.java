/*
 * Handles reporting: getReason fetches the list of report reasons for a type, and three report
 * methods send a report against a post, a user or a post comment. Each method builds its own
 * HttpCoreEngin from getContext and passes an explicit Config URL, which is why getUrl can return
 * null. The three report methods share one pattern: the target id under a method-specific key,
 * intro, a comma-joined reason string, and the sign when logged in.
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
 * 举报网络请求处理类
 */

public class DynamicReportEngine extends BaseEngin {
    public DynamicReportEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        // No single endpoint applies to this class; each method passes its URL to
        // HttpCoreEngin.rxpost instead.
        return null;
    }

    /**
     * 获取原因列表
     *
     * @param type 类型
     */
    public Observable<ResultInfo<List<ReasonInfo>>> getReason(int type) {
        Map<String, String> map = new HashMap<>();
        // The type is sent as decimal text, e.g. 2 becomes "2"; no sign is added for this request.
        map.put("type", type + "");
        // A new HttpCoreEngin is created for each call, typed to the expected result, so that its
        // rxpost can take the URL directly.
        HttpCoreEngin<ResultInfo<List<ReasonInfo>>> httpCoreEngin = new HttpCoreEngin<>(getContext());
        String strurl = Config.GAME_REPORT_LIST_URL;
        Type t = new TypeReference<ResultInfo<List<ReasonInfo>>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * 上传举报的内容
     *
     * @param game_id 被举报内容id
     * @param arr_id  举报id数组
     * @param desc    描述文字内容
     */
    public Observable<ResultInfo<String>> reportDynamic(String game_id, List<String> arr_id, String desc) {
        Map<String, String> map = new HashMap<>();
        // Appending "" turns a null id into the text "null" instead of a null map value.
        map.put("tweet_id", game_id + "");
        map.put("intro", desc);
        // Every id is followed by a comma, and the last comma is cut off below, e.g. ["2","5"]
        // builds "2,5," and ends as "2,5".
        StringBuilder reason = new StringBuilder();
        for (String string : arr_id) {
            reason.append(string);
            reason.append(",");
        }
        // arr_id must hold at least one entry. On an empty list the builder is empty, and
        // substring(0, -1) throws StringIndexOutOfBoundsException; a null list throws
        // NullPointerException in the loop.
        reason = new StringBuilder(reason.substring(0, reason.length() - 1));
        map.put("reason", reason.toString());
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<ResultInfo<String>> httpCoreEngin = new HttpCoreEngin<>(getContext());
        String strurl = Config.DYNAMIC_REPORT_URL;
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * 上传举报的内容
     *
     * @param game_id 被举报内容id
     * @param arr_id  举报id数组
     * @param desc    描述文字内容
     */
    public Observable<ResultInfo<String>> reportPerson(String game_id, List<String> arr_id, String desc) {
        Map<String, String> map = new HashMap<>();
        // The same reason-joining steps follow, but the reported id goes under report_user_id and
        // the request goes to PERSON_REPORT_URL.
        map.put("report_user_id", game_id + "");
        map.put("intro", desc);
        StringBuilder reason = new StringBuilder();
        for (String string : arr_id) {
            reason.append(string);
            reason.append(",");
        }
        // As in reportDynamic, an empty arr_id makes this substring throw, so at least one reason
        // id is required.
        reason = new StringBuilder(reason.substring(0, reason.length() - 1));
        map.put("reason", reason.toString());
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<ResultInfo<String>> httpCoreEngin = new HttpCoreEngin<>(getContext());
        String strurl = Config.PERSON_REPORT_URL;
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    /**
     * @param game_id 被举报内容id
     * @param arr_id  举报id数组
     * @param desc    描述文字内容
     */
    public Observable<ResultInfo<String>> reportDynamicComment(String game_id, List<String> arr_id, String desc) {
        Map<String, String> map = new HashMap<>();
        // Here the id is sent as discuss_id and the request goes to DYNAMIC_COMMENT_REPORT_URL;
        // the rest matches the other report methods.
        map.put("discuss_id", game_id + "");
        map.put("intro", desc);
        StringBuilder reason = new StringBuilder();
        for (String string : arr_id) {
            reason.append(string);
            reason.append(",");
        }
        // With ["1"], the builder holds "1," and this leaves "1".
        reason = new StringBuilder(reason.substring(0, reason.length() - 1));
        map.put("reason", reason.toString());
        if (App.getApp().isLogin()) {
            map.put("sign", UserInfoCache.getUserInfo().getSign());
        }

        HttpCoreEngin<ResultInfo<String>> httpCoreEngin = new HttpCoreEngin<>(getContext());
        String strurl = Config.DYNAMIC_COMMENT_REPORT_URL;
        Type t = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return httpCoreEngin.rxpost(strurl, t, map, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }
}
