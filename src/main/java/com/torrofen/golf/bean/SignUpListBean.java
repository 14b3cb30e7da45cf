/*
 * Holds a signed-up user's name and avatar address; both are read-only strings, null unless
 * filled.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A user signed up for an event.
 */
public class SignUpListBean implements Serializable {
    private String name;
    private String headImgUrl;

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
