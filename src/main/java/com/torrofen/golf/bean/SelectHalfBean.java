/*
 * Holds a course area's id and name as received, plus a selected flag that is the only writable
 * field and defaults to false.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A half (area) of a course.
 */
public class SelectHalfBean implements Serializable {
    private String courseAreaId;
    private String name;
    private boolean selected;

    public String getCourseAreaId() {
        return courseAreaId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
