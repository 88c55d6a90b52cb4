/*
 * Gathers the details of one game in a single object: the base GameInfo, a video string, two image
 * lists, tag attributes, two more game lists, a KfInfo and a ShareInfo. It has no logic and no
 * annotations, so fastjson binds JSON keys by the camelCase field names, such as gameImageBig and
 * relateGames.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class GameDetailInfo {
    public GameInfo info;
    public String gameVideo;
    /**
     * gameImage and gameImageBig are independent lists and nothing here keeps them the same
     * length, so code that pairs an index across both has to check each size.
     */
    public List<String> gameImage;
    public List<String> gameImageBig;
    public List<TagInfo> gameAttrs;
    public List<GameInfo> relateGames;
    public List<GameInfo> goodGames;
    public KfInfo kf;
    public ShareInfo share;

    public List<TagInfo> getGameAttrs() {
        return gameAttrs;
    }

    public List<String> getGameImage() {
        return gameImage;
    }

    public List<String> getGameImageBig() {
        return gameImageBig;
    }

    public String getGameVideo() {
        return gameVideo;
    }

    public List<GameInfo> getGoodGames() {
        return goodGames;
    }

    public GameInfo getInfo() {
        return info;
    }

    public KfInfo getKf() {
        return kf;
    }

    public List<GameInfo> getRelateGames() {
        return relateGames;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setGameAttrs(List<TagInfo> gameAttrs) {
        this.gameAttrs = gameAttrs;
    }

    public void setGameImage(List<String> gameImage) {
        this.gameImage = gameImage;
    }

    public void setGameImageBig(List<String> gameImageBig) {
        this.gameImageBig = gameImageBig;
    }

    public void setGameVideo(String gameVideo) {
        this.gameVideo = gameVideo;
    }

    public void setGoodGames(List<GameInfo> goodGames) {
        this.goodGames = goodGames;
    }

    public void setInfo(GameInfo info) {
        this.info = info;
    }

    public void setKf(KfInfo kf) {
        this.kf = kf;
    }

    public void setRelateGames(List<GameInfo> relateGames) {
        this.relateGames = relateGames;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }
}
