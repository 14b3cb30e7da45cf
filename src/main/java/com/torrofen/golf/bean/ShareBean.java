/*
 * Mutable holder for one share request: title, description, target address and an int icon value,
 * each set through its own setter. Strings left unset stay null and the icon stays 0.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * What to share.
 */
public class ShareBean implements Serializable {
    private String title;
    private String desc;
    private String url;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
