/*
 * Bundles one like action's outcome: two moment id fields, the new liked flag and the refreshed
 * LikesBean, with setters for every field except userMomentId.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Result of liking a moment; also posted on the EventBus so other screens update the same moment.
 */
public class MomentLikeBean implements Serializable {
    /**
     * momentId and userMomentId are separate fields and only momentId can be set, so code matching
     * moments must choose which one it compares.
     */
    private String momentId;
    private String userMomentId;
    private boolean liked;
    private LikesBean likes;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public String getUserMomentId() {
        return userMomentId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public LikesBean getLikes() {
        return likes;
    }

    public void setLikes(LikesBean likes) {
        this.likes = likes;
    }
}
