/*
 * Reply to a version check: update and isMust are int flags, and appUrl and picUrl are addresses;
 * nothing in this class checks any of their values.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The newest version. update is 1 when there is one to install.
 */
public class VersionBean implements Serializable {
    private int update;
    private int isMust;
    private String appUrl;
    private String picUrl;

    public int getUpdate() {
        return update;
    }

    public int getIsMust() {
        return isMust;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
