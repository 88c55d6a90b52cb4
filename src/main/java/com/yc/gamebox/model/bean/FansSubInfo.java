/*
 * Holds follow and fan counts plus two int relation flags, named in snake_case so fastjson binds
 * the JSON keys by name with no annotations.
 */
package com.yc.gamebox.model.bean;

public class FansSubInfo {

    public int fans_num;

    public String follow_id;

    public int follow_num;

    public int is_my_fans;

    public int is_my_follow;

    /**
     * Writes the public is_my_follow field just like the other setters; callers can also assign
     * that field directly, since every field is public.
     */
    public void setIs_my_follow(int is_my_follow) {
        this.is_my_follow = is_my_follow;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getIs_my_fans() {
        return is_my_fans;
    }

    public int getIs_my_follow() {
        return is_my_follow;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public void setIs_my_fans(int is_my_fans) {
        this.is_my_fans = is_my_fans;
    }
}
