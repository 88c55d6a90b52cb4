/*
 * Carries a favourite-state change for either a game or a special item, together with the isFav
 * value as a string.
 */
package com.yc.gamebox.model.bean;

public class LikeChangInfo {
    public GameInfo gameInfo;
    public SpecialInfo specialInfo;
    public String isFav;

    /**
     * Each constructor sets only its own target, so the other of gameInfo and specialInfo stays
     * null unless a setter fills it later.
     */
    public LikeChangInfo(GameInfo gameInfo, String isFav) {
        this.gameInfo = gameInfo;
        this.isFav = isFav;
    }


    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getIsFav() {
        return isFav;
    }

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public void setSpecialInfo(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
    }

    public LikeChangInfo(SpecialInfo specialInfo, String isFav) {
        this.specialInfo = specialInfo;
        this.isFav = isFav;
    }

}
