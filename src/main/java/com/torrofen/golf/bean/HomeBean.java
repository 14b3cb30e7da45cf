/*
 * Mutable holder pairing a button's display title with an int picture value; each field is set and
 * read on its own, and an unset title stays null and the picture stays 0.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A tool button of the home page.
 */
public class HomeBean implements Serializable {
    private String title;
    private int pic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }
}
