/*
 * Describes one special: id, name, desp, img and isFav strings, a SpecialComment holding its
 * count, and a list of GameInfo entries. getIs_fav and setIs_fav expose isFav under the name
 * is_fav. isShareElement gates the stored shareElement flag on the running Android API level, so
 * the flag read back can differ from the one that was set.
 */
package com.yc.gamebox.model.bean;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

public class SpecialInfo extends CheckBarInfo implements Serializable {

    public String id;
    public String name;
    public String desp;
    public String img;
    public String isFav;
    public SpecialComment commentInfo;
    public List<GameInfo> specialGames;
    /**
     * This stored flag is returned only by the getter's API check below. Reading the public field
     * directly bypasses that check.
     */
    public boolean shareElement;

    /**
     * 专题关联的游戏列表.
     */
    public List<GameInfo> getSpecialGames() {
        return specialGames;
    }

    public void setSpecialGames(List<GameInfo> specialGames) {
        this.specialGames = specialGames;
    }

    public SpecialComment getCommentInfo() {
        return commentInfo;
    }

    public String getDesp() {
        return desp;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_fav() {
        return isFav;
    }

    public String getName() {
        return name;
    }

    public void setCommentInfo(SpecialComment commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_fav(String isFav) {
        this.isFav = isFav;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * 是否需要用转场动画.
     */
    public boolean isShareElement() {
        // On API 21 and below this returns false even after setShareElement(true). On API 22 and
        // above the stored value comes back unchanged.
        return Build.VERSION.SDK_INT <= 21? false:shareElement;
    }
    /**
     * 设置是否需要转场动画.
     */
    public void setShareElement(boolean shareElement) {
        this.shareElement = shareElement;
    }
}
