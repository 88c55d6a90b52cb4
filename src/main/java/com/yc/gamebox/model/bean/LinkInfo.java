/*
 * Holds a serializable link record: id, display name, a link_type mapped through JSONField, url
 * and a needDelete flag. getName and toString derive display text and key text from these fields.
 */
package com.yc.gamebox.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.yc.gamebox.xapk.utils.TextUtils;

import java.io.Serializable;

public class LinkInfo implements Serializable {

    public String id;
    public String name;
    @JSONField(name="link_type")
    public int linkType;
    public String url;

    public boolean needDelete;

    public String getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getName() {
        // An empty name is replaced by the url and stored. The leading space is added to the
        // returned text only, so the field never gains it; a name "Docs" reads back as " Docs".
        if (TextUtils.isEmpty(name)) {
            name = url;
        }
        return " " + name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        //去掉?d=1
        String key = url;
        // Every "?d=1" is removed before hashing, so "x?d=1" and "x" give the same linkid text.
        if (url.lastIndexOf("?d=1") != -1) {
            key = url.replace("?d=1", "");
        }
        return "[linkid=" + key.hashCode() + "]";
    }
}
