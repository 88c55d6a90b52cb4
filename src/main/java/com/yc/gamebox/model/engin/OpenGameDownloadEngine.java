/*
 * Reports game downloads to Config.OPEN_GAME_DOWNLOAD_URL in two forms. A single finished download
 * goes with down_type "2", and a batch of started downloads goes with down_type "1", their ids
 * joined into one field. Neither request carries user_id or sign.
 */
package com.yc.gamebox.model.engin;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.kk.securityhttp.domain.ResultInfo;
import com.kk.securityhttp.engin.BaseEngin;
import com.yc.gamebox.constant.Config;
import com.yc.gamebox.model.bean.GameInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class OpenGameDownloadEngine extends BaseEngin {

    public OpenGameDownloadEngine(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return Config.OPEN_GAME_DOWNLOAD_URL;
    }

    public Observable<ResultInfo<String>> onOpenGameDownloaded(String game_id) {
        Map<String, String> body = new HashMap<>();
        body.put("game_id", game_id);
        body.put("down_type", "2");

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();
        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }

    public Observable<ResultInfo<String>> onStartDownloadGame(List<GameInfo> recommendDatas) {
        // Joins ids with a bare comma: games 5, 8 and 9 give "5,8,9", a single game gives "5", and
        // an empty list gives an empty string.
        StringBuilder gameId = new StringBuilder();

        for (int i = 0; i < recommendDatas.size(); i++) {

            gameId.append(recommendDatas.get(i).getGame_id());
            // Skipping the comma after the last index keeps the joined list from ending in ",".
            if (i != recommendDatas.size() - 1) {
                gameId.append(",");
            }
        }

        Map<String, String> body = new HashMap<>();
        body.put("game_id", gameId.toString());
        body.put("down_type", "1");

        Type type = new TypeReference<ResultInfo<String>>() {
        }.getType();

        return rxpost(type, body, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG, Config.RESQUEST_FLAG);
    }


}
