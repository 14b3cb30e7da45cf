/*
 * Mutable pair of a course id and a name; both start null, change only through the setters here,
 * and setting one does not check the other.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The course chosen for a game, posted on the EventBus.
 */
public class GameAddressBean implements Serializable {
    private String courseId;
    private String name;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
