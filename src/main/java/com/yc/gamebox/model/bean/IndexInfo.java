/*
 * Gathers the sections of one index page response: several game lists, a single slide video game,
 * category and special lists, a grouped IndexTopList and a new-user number. Getters return the
 * stored references directly, so a list read from here is the same object a caller may later
 * change. Any section not given stays null rather than empty.
 */
package com.yc.gamebox.model.bean;

import java.util.List;

public class IndexInfo {
    public List<GameInfo> slide;
    /**
     * A plain int, so it is 0 when absent; the class attaches no meaning to other values.
     */
    public int newUserHongbao;
    public GameInfo slideVideo;
    public List<CategoryInfo> gameTypeTopList;
    /**
     * Despite the List-like name, this is a single IndexTopList object holding several named game
     * lists.
     */
    public IndexTopList gamePositionList;
    public List<GameInfo> gameCashList;
    public List<SpecialInfo> specialPositionList;
    public List<GameInfo> guessLikeList;

    public List<GameInfo> getGameCashList() {
        return gameCashList;
    }

    public IndexTopList getGamePositionList() {
        return gamePositionList;
    }

    public List<CategoryInfo> getGameTypeTopList() {
        return gameTypeTopList;
    }

    public List<GameInfo> getGuessLikeList() {
        return guessLikeList;
    }

    public int getNewUserHongbao() {
        return newUserHongbao;
    }

    public List<GameInfo> getSlide() {
        return slide;
    }

    public GameInfo getSlideVideo() {
        return slideVideo;
    }

    public List<SpecialInfo> getSpecialPositionList() {
        return specialPositionList;
    }

    public void setGameCashList(List<GameInfo> gameCashList) {
        this.gameCashList = gameCashList;
    }

    public void setGamePositionList(IndexTopList gamePositionList) {
        this.gamePositionList = gamePositionList;
    }

    public void setGameTypeTopList(List<CategoryInfo> gameTypeTopList) {
        this.gameTypeTopList = gameTypeTopList;
    }

    public void setGuessLikeList(List<GameInfo> guessLikeList) {
        this.guessLikeList = guessLikeList;
    }

    public void setNewUserHongbao(int newUserHongbao) {
        this.newUserHongbao = newUserHongbao;
    }

    public void setSlide(List<GameInfo> slide) {
        this.slide = slide;
    }

    public void setSlideVideo(GameInfo slideVideo) {
        this.slideVideo = slideVideo;
    }

    public void setSpecialPositionList(List<SpecialInfo> specialPositionList) {
        this.specialPositionList = specialPositionList;
    }
}
