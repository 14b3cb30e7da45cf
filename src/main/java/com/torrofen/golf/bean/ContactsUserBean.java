/*
 * Mutable record of one invitable player; most fields have setters so the client can build entries
 * itself, while userId and sex can only be written and headImgUrl only read.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A player to invite: a user found by search or a phone contact. sortLetters is the index letter of the name.
 */
public class ContactsUserBean implements Serializable {
    private String userId;
    private String name;
    private String mobile;
    private String sex;
    private String headImgUrl;
    /**
     * selected starts false and is local selection state, changed only through setSelected.
     */
    private boolean selected;
    /**
     * sortLetters stays null until setSortLetters is called, so any ordering by it needs it set on
     * every entry first.
     */
    private String sortLetters;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
