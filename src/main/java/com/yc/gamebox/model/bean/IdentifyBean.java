/*
 * Holds a user's identity-card record: a status number plus name, number, two picture references
 * and a validity date, all kept as given with no checks or defaults.
 */
package com.yc.gamebox.model.bean;

public class IdentifyBean {

    /**
     * The only int field, so it reads 0 when never set. The code gives no meaning to particular
     * values, so callers must agree on them elsewhere.
     */
    public int identity_card_status;
    public String identity_card_name;
    public String identity_card;
    /**
     * The two picture fields are independent references, and neither getter falls back to the
     * other.
     */
    public String identity_card_front_pic;
    /**
     * Stored as unparsed text, so any expiry check has to parse it.
     */
    public String identity_card_valid_date;
    public String identity_card_bg_pic;

    public String getIdentity_card() {
        return identity_card;
    }

    public String getIdentity_card_bg_pic() {
        return identity_card_bg_pic;
    }

    public String getIdentity_card_front_pic() {
        return identity_card_front_pic;
    }

    public String getIdentity_card_name() {
        return identity_card_name;
    }

    public int getIdentity_card_status() {
        return identity_card_status;
    }

    public String getIdentity_card_valid_date() {
        return identity_card_valid_date;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public void setIdentity_card_bg_pic(String identity_card_bg_pic) {
        this.identity_card_bg_pic = identity_card_bg_pic;
    }

    public void setIdentity_card_front_pic(String identity_card_front_pic) {
        this.identity_card_front_pic = identity_card_front_pic;
    }

    public void setIdentity_card_name(String identity_card_name) {
        this.identity_card_name = identity_card_name;
    }

    public void setIdentity_card_status(int identity_card_status) {
        this.identity_card_status = identity_card_status;
    }

    public void setIdentity_card_valid_date(String identity_card_valid_date) {
        this.identity_card_valid_date = identity_card_valid_date;
    }
}
