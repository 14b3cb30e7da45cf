/*
 * A game's group with its players; the ids here are long values, unlike the String ids of other
 * beans, so they must be converted before comparing with those.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a game and its players. A groupId of 0 means not grouped yet.
 */
public class GroupDetailBean implements Serializable {
    private long gameId;
    private String gameName;
    /**
     * A long defaults to 0, so a groupId left unset reads as not grouped.
     */
    private long groupId;
    private String groupName;
    private List<JoinUsersBean> joinUsers;

    public long getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<JoinUsersBean> getJoinUsers() {
        return joinUsers;
    }
}
