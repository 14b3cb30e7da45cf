package com.torrofen.golf.event;

/**
 * Posted (in a list) after a moment is deleted: the message holds the moment id.
 */
public class RefreshMomentEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
