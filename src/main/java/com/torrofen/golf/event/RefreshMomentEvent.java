/*
 * Mutable holder for the deleted moment's id: the poster sets it and subscribers read it, and it
 * is null until set.
 */
package com.torrofen.golf.event;

/**
 * Posted (in a list) after a moment is deleted, with the moment's id.
 */
public class RefreshMomentEvent {
    private String momentId;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }
}
