/*
 * Two HomeGameBean slots, present and history; either one is null when not supplied.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The current and the last event.
 */
public class GameIndexBean implements Serializable {
    private HomeGameBean present;
    private HomeGameBean history;

    public HomeGameBean getPresent() {
        return present;
    }

    public HomeGameBean getHistory() {
        return history;
    }
}
