/*
 * Immutable pair of a tool title and an int icon value, fixed in the constructor because the class
 * has no setters.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A tool button of the home page.
 */
public class HomeToolsBean implements Serializable {
    private String title;
    private int icon;

    public HomeToolsBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
