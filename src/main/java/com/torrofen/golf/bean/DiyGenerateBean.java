/*
 * Two read-only ids, gameId and groupId, for the newly started game and its group.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Result of starting a DIY game.
 */
public class DiyGenerateBean implements Serializable {
    private String gameId;
    private String groupId;

    public String getGameId() {
        return gameId;
    }

    public String getGroupId() {
        return groupId;
    }
}
