/*
 * Immutable event: the constructor fixes the account and its follow state, and subscribers only
 * read them back. A true value means the account is now followed.
 */
package com.torrofen.golf.event;

/**
 * Posted after a user is followed or unfollowed: the user's account and the new follow state.
 */
public class FollowEvent {
    private String account;
    private boolean following;

    public FollowEvent(String account, boolean following) {
        this.account = account;
        this.following = following;
    }

    public String getAccount() {
        return account;
    }

    public boolean getFollowing() {
        return following;
    }
}
