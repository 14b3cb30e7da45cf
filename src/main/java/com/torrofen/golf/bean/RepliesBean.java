/*
 * One reply under a comment: ids of the comment and of the one replied to, author and target
 * names, avatar, text, time string, and a like count and flag. It implements the adapter library's
 * MultiItemEntity, so a mixed list picks its layout from getItemType. likeCount, liked and last
 * are the only fields a screen can change.
 */
package com.torrofen.golf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A reply to a comment (item type 1). last marks the final reply under its comment.
 */
public class RepliesBean implements MultiItemEntity, Serializable {
    private String commentId;
    private String replyCommentId;
    private String userId;
    private String name;
    private String replyName;
    private String headImgUrl;
    private String content;
    private String timeStr;
    private int likeCount;
    private boolean liked;
    private boolean last;

    public String getCommentId() {
        return commentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Leaves liked untouched; a caller toggling a like must call both setters so the count and the
     * flag agree.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Always returns 1, whatever the field values.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
