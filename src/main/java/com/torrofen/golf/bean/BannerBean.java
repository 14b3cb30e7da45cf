/*
 * Two read-only strings, picSrc for the image and androidKey; with no setters, both stay null
 * unless filled from outside.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A banner and the page it opens.
 */
public class BannerBean implements Serializable {
    private String picSrc;
    private String androidKey;

    public String getPicSrc() {
        return picSrc;
    }

    public String getAndroidKey() {
        return androidKey;
    }
}
