/*
 * Immutable pair of a player name and an int sort value, set once in the constructor and read
 * through getters.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * A name cell of the scoring details.
 */
public class ScoringDetailsLeftBean implements Serializable {
    private String userName;
    private int sort;

    public ScoringDetailsLeftBean(String userName, int sort) {
        this.userName = userName;
        this.sort = sort;
    }

    public String getUserName() {
        return userName;
    }

    public int getSort() {
        return sort;
    }
}
