/*
 * Holds seven named game lists for one grouped section. Each field carries a fastjson JSONField
 * name, so snake_case keys such as hot_game map onto the camelCase fields. Getters and setters
 * just pass the list references through, and a key missing from the input leaves its list null.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class IndexTopList {
    /**
     * Renaming a Java field stays safe for parsing as long as this annotation keeps the key;
     * changing the name string here breaks the match with incoming data.
     */
    @JSONField(name = "hot_game")
    public List<GameInfo> hotGame;
    @JSONField(name = "new_game")
    public List<GameInfo> newGame;
    @JSONField(name = "big_factory")
    public List<GameInfo> bigFactory;
    @JSONField(name = "best_comment")
    public List<GameInfo> bestComment;
    @JSONField(name = "day_find")
    public List<GameInfo> dayFind;
    @JSONField(name = "best_mod")
    public List<GameInfo> bestMod;
    @JSONField(name = "bt_best_game")
    public List<GameInfo> btBestGame;

    public List<GameInfo> getBestComment() {
        return bestComment;
    }

    public List<GameInfo> getBestMod() {
        return bestMod;
    }

    public List<GameInfo> getBigFactory() {
        return bigFactory;
    }

    public List<GameInfo> getBtBestGame() {
        return btBestGame;
    }

    public List<GameInfo> getDayFind() {
        return dayFind;
    }

    public List<GameInfo> getHotGame() {
        return hotGame;
    }

    public List<GameInfo> getNewGame() {
        return newGame;
    }

    public void setBestComment(List<GameInfo> bestComment) {
        this.bestComment = bestComment;
    }

    public void setBestMod(List<GameInfo> bestMod) {
        this.bestMod = bestMod;
    }

    public void setBigFactory(List<GameInfo> bigFactory) {
        this.bigFactory = bigFactory;
    }

    public void setBtBestGame(List<GameInfo> btBestGame) {
        this.btBestGame = btBestGame;
    }

    public void setDayFind(List<GameInfo> dayFind) {
        this.dayFind = dayFind;
    }

    public void setHotGame(List<GameInfo> hotGame) {
        this.hotGame = hotGame;
    }

    public void setNewGame(List<GameInfo> newGame) {
        this.newGame = newGame;
    }
}
