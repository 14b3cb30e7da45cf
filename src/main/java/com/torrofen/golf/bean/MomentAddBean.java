/*
 * Holds the new moment's id and a name from the publish reply; both strings, null unless filled.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Result of publishing a moment.
 */
public class MomentAddBean implements Serializable {
    private String userMomentId;
    private String name;

    public String getUserMomentId() {
        return userMomentId;
    }

    public String getName() {
        return name;
    }
}
