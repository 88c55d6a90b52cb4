/*
 * Holds a user's level and experience numbers as four ints, all 0 when unset. Nothing is derived
 * here, so callers compute any progress figure, such as user_exp against upgrade_exp, and must
 * guard against upgrade_exp being 0 before dividing.
 */
package com.yc.gamebox.model.bean;

public class LevelInfo {
    public int user_level;
    public int user_exp;
    public int upgrade_exp_get;
    public int upgrade_exp;

    public int getUpgrade_exp() {
        return upgrade_exp;
    }

    public int getUpgrade_exp_get() {
        return upgrade_exp_get;
    }

    public int getUser_exp() {
        return user_exp;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUpgrade_exp(int upgrade_exp) {
        this.upgrade_exp = upgrade_exp;
    }

    public void setUpgrade_exp_get(int upgrade_exp_get) {
        this.upgrade_exp_get = upgrade_exp_get;
    }

    public void setUser_exp(int user_exp) {
        this.user_exp = user_exp;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
