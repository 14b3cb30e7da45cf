/*
 * Holds one game's id, name, start time and state flags, plus two grouping labels that, unlike
 * most fields, have setters, so a list screen can fill them itself.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * One game of the user. groupLeftDes and groupRightDes are filled on the client for grouped lists.
 */
public class BallGameBean implements Serializable {
    private String gameId;
    private String name;
    private String beginTime;
    private boolean finished;
    /**
     * The getter is named isIsDiy because the field itself begins with "is".
     */
    private boolean isDiy;
    /**
     * remind is the one received flag with a setter, so it can be changed in place on a list item
     * without reloading the list.
     */
    private boolean remind;
    private String groupLeftDes;
    private String groupRightDes;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isIsDiy() {
        return isDiy;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public String getGroupLeftDes() {
        return groupLeftDes;
    }

    public void setGroupLeftDes(String groupLeftDes) {
        this.groupLeftDes = groupLeftDes;
    }

    public String getGroupRightDes() {
        return groupRightDes;
    }

    public void setGroupRightDes(String groupRightDes) {
        this.groupRightDes = groupRightDes;
    }
}
