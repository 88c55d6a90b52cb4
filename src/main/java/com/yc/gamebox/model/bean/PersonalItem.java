/*
 * Pairs an int icon value with a name and a number string. The constructor sets all three at once,
 * and the setters can change them later.
 */
package com.yc.gamebox.model.bean;

public class PersonalItem {

    public int icon;
    public String name;
    public String number;

    /**
     * No argument is checked, so a null name or number is stored as given.
     */
    public PersonalItem(int icon, String name, String number) {
        this.icon = icon;
        this.name = name;
        this.number = number;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
