/*
 * Pairs the user's rank position with their point total; both are read-only ints that default to
 * 0.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The user's place in the point ranking.
 */
public class LookSelfRankBean implements Serializable {
    private int rank;
    private int point;

    public int getRank() {
        return rank;
    }

    public int getPoint() {
        return point;
    }
}
