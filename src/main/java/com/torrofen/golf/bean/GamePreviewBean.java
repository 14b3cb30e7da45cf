/*
 * Read-only preview of one game for one user: an int type, the user id, location and end-time
 * strings, a total score and five score-kind counts.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Preview of one player's game: where and when it ended, the total and the count of each score kind.
 */
public class GamePreviewBean implements Serializable {
    /**
     * type is a raw int; no named values for it appear here.
     */
    private int type;
    private String userId;
    private String location;
    private String endTime;
    /**
     * The five counts are stored apart from totalScore; nothing here sums them or checks them
     * against it.
     */
    private int totalScore;
    private int eagleCount;
    private int birdieCount;
    private int parCount;
    private int bogeyCount;
    private int doubleBogeyCount;

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getLocation() {
        return location;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getEagleCount() {
        return eagleCount;
    }

    public int getBirdieCount() {
        return birdieCount;
    }

    public int getParCount() {
        return parCount;
    }

    public int getBogeyCount() {
        return bogeyCount;
    }

    public int getDoubleBogeyCount() {
        return doubleBogeyCount;
    }
}
