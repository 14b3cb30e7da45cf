/*
 * Two read-only values, liked and likeCount, matching the settable fields of the same names on
 * CommentsBean.ListBean.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Result of liking a comment.
 */
public class CommentLikedBean implements Serializable {
    private boolean liked;
    private int likeCount;

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
