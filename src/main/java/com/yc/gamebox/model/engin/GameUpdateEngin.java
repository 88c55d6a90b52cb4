/*
 * Asks the game-update endpoint about a list of installed apps and returns the reply as an Rx
 * Observable of a GameInfo list. getResultInfo flattens the AppInfo list into three comma-joined
 * fields sent in one post.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.log.AppInfo;
import com.yc.gamebox.model.bean.GameInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 游戏更新模型
 */
public class GameUpdateEngin extends BaseEngin {

    public GameUpdateEngin(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.GAME_UPDATE_URL;
    }

    /**
     * 获取返回的结果信息
     * @param list 集合
     * @return 结果信息
     */
    public Observable<ResultInfo<List<GameInfo>>> getResultInfo(List<AppInfo> list){
        Map<String, String> map = new HashMap<>();
        String version = "";
        String packageName = "";
        String versionCode = "";

        // Builds three parallel strings in list order, so position i in each refers to the same
        // app; apps ("a.b","1.0",3) and ("c.d","2.1",7) give package "a.b,c.d", version "1.0,2.1",
        // version_code "3,7".
        for (int i = 0; i < list.size(); i++) {
            version += list.get(i).getVersionName();
            packageName += list.get(i).getPackageName();
            versionCode += list.get(i).getVersionCode();
            // A comma follows every entry but the last, so there is no trailing separator; an
            // empty list leaves all three fields as empty strings.
            if (i != list.size() - 1){
                version += ",";
                packageName += ",";
                versionCode += ",";
            }
        }
        map.put("version", version);
        map.put("package", packageName);
        map.put("version_code", versionCode);
        Type type = new TypeReference<ResultInfo<List<GameInfo>>>() {}.getType();
        // Unlike the other requests here, all three rxpost flags are false rather than
        // Config.RESQUEST_FLAG.
        return rxpost(type, map, false, false, false);
    }
}
