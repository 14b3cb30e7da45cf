/*
 * Holds six values for a splash screen: an image source, an open flag, a page address, two
 * platform keys and a remark. Each has a getter and setter that store or return it with no checks,
 * and every String stays null until set.
 */
package com.torrofen.golf.bean;

public class SplashBean {

    private String picSrc;
    private boolean isAppOpen;
    private String h5Url;
    private String androidKey;
    private String iosKey;
    private String remark;

    public String getPicSrc() {
        return picSrc;
    }

    public void setPicSrc(String picSrc) {
        this.picSrc = picSrc;
    }

    /**
     * The accessor names keep the field's "is" prefix (isIsAppOpen, setIsAppOpen), so under
     * JavaBeans naming the property is isAppOpen; renaming either method changes that property
     * name.
     */
    public boolean isIsAppOpen() {
        return isAppOpen;
    }

    public void setIsAppOpen(boolean isAppOpen) {
        this.isAppOpen = isAppOpen;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public String getIosKey() {
        return iosKey;
    }

    public void setIosKey(String iosKey) {
        this.iosKey = iosKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
