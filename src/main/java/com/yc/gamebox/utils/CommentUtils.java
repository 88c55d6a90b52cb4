/*
 * Turns a link carried by a comment or a LinkInfo into an action. Link type 1 starts an in-app APK
 * download, and any other type opens the URL in a browser. Both methods share the same guards and
 * build a GameInfo whose id is derived from the name and URL. Only the comment variant also
 * records the comment id and the COMMENT search type.
 */
package com.yc.gamebox.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.gamebox.controller.activitys.DownloadManagerActivity;
import com.yc.gamebox.core.DownloadManager;
import com.yc.gamebox.model.bean.CommentInfo;
import com.yc.gamebox.model.bean.GameInfo;
import com.yc.gamebox.model.bean.LinkInfo;
import com.yc.gamebox.model.bean.SearchType;

public class CommentUtils {
    public static void comment2Download(Context context, CommentInfo commentInfo, String ico){
        // A null context or comment, or an empty link URL, ends the call silently. An empty name
        // or icon becomes "", so the hash and the GameInfo fields never get null.
        if (context == null || commentInfo == null) {
            return;
        }

        String name = commentInfo.getLinkName();
        String downUrl = commentInfo.getLinkUrl();
        if (TextUtils.isEmpty(downUrl)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(ico)) {
            ico = "";
        }

        if (commentInfo.getLinkType() == 1) {
            // The same name and URL always give the same id string. The hash can be negative, so
            // the id may start with "-".
            String id = String.valueOf((name + downUrl).hashCode());
            GameInfo gameInfo = new GameInfo();
            gameInfo.setId(id);
            gameInfo.setGame_id(id);
            gameInfo.setApkUrl(downUrl);
            gameInfo.setName(name);
            gameInfo.setCommentId(commentInfo.getId());
            gameInfo.setSearchType(SearchType.COMMENT);
            gameInfo.setIco(ico);
            // The lambda captures context and opens DownloadManagerActivity when DownloadManager
            // invokes it.
            DownloadManager.download(gameInfo, false, () -> context.startActivity(new Intent(context, DownloadManagerActivity.class)));
        } else {
            CommonUtils.startBrowser(context, downUrl);
        }
    }

    public static void linkInfo2Download(Context context, LinkInfo linkInfo, String ico){
        if (context == null || linkInfo == null) {
            return;
        }

        String name = linkInfo.getName();
        String downUrl = linkInfo.getUrl();
        if (TextUtils.isEmpty(downUrl)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(ico)) {
            ico = "";
        }

        // Unlike comment2Download, no comment id or search type is set on the GameInfo here.
        if (linkInfo.getLinkType() == 1) {
            GameInfo gameInfo = new GameInfo();
            linkInfo.getId();
            // The id comes from hashing name plus URL, as in comment2Download, for both id and game_id.
            String id = String.valueOf((name + downUrl).hashCode());
            gameInfo.setId(id);
            gameInfo.setGame_id(id);
            gameInfo.setApkUrl(downUrl);
            gameInfo.setName(name);
            gameInfo.setIco(ico);
            DownloadManager.download(gameInfo, false, () -> context.startActivity(new Intent(context, DownloadManagerActivity.class)));
        } else {
            CommonUtils.startBrowser(context, downUrl);
        }
    }
}
