/*
 * Bundles one comment's id and content with the name and icon of its user and of its game. All six
 * are plain strings with no derived values.
 */
package com.yc.gamebox.model.bean;

public class ShareCommentBean {

    /**
     * Every field is public and also has a getter and setter, so either path can change it.
     * Nothing validates or copies the values.
     */
    public String id;
    public String content;
    public String userName;
    public String userIcon;
    public String gameIcon;
    public String gameName;

    public String getContent() {
        return content;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getId() {
        return id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
