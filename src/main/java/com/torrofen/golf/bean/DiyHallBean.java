/*
 * Two read-only int counts, gameCount and watcherCount, which are 0 when not supplied.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Counts shown on the live hall.
 */
public class DiyHallBean implements Serializable {
    private int gameCount;
    private int watcherCount;

    public int getGameCount() {
        return gameCount;
    }

    public int getWatcherCount() {
        return watcherCount;
    }
}
