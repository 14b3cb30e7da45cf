/*
 * Read-only set of six independent boolean switches: one general switch and five per kind of
 * notice (likes, comments, follows, game reminders, system). Nothing here makes the five depend on
 * notifyEnable.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The user's notice switches.
 */
public class MessageNoticeBean implements Serializable {
    /**
     * All six default to false, so an unfilled instance reads as every notice switched off.
     */
    private boolean notifyEnable;
    private boolean likeNotifyEnable;
    private boolean commentNotifyEnable;
    private boolean followNotifyEnable;
    private boolean gameRemindNotifyEnable;
    private boolean systemNotifyEnable;

    public boolean isNotifyEnable() {
        return notifyEnable;
    }

    public boolean isLikeNotifyEnable() {
        return likeNotifyEnable;
    }

    public boolean isCommentNotifyEnable() {
        return commentNotifyEnable;
    }

    public boolean isFollowNotifyEnable() {
        return followNotifyEnable;
    }

    public boolean isGameRemindNotifyEnable() {
        return gameRemindNotifyEnable;
    }

    public boolean isSystemNotifyEnable() {
        return systemNotifyEnable;
    }
}
