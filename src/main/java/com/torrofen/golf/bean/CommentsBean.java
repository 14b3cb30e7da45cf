/*
 * Wraps a page of comments and their total; each ListBean is both an expandable adapter row and a
 * data holder with its own replies list.
 */
package com.torrofen.golf.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Comments of a moment. A comment is a row of item type 0 that holds its replies as sub rows.
 */
public class CommentsBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    /**
     * total is the only top-level field with a setter, so the count can be adjusted in place
     * without fetching again.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The sub-item list inherited from AbstractExpandableItem is separate from the replies field;
     * replies appear as sub rows only once added to that sub-item list, which nothing in this
     * class does.
     */
    public static class ListBean extends AbstractExpandableItem<RepliesBean> implements MultiItemEntity, Serializable {
        private String commentId;
        private String userId;
        private String name;
        private String headImgUrl;
        private String content;
        private String timeStr;
        /**
         * likeCount and liked have setters so a like toggle can update the row in place; all the
         * other comment fields are read-only.
         */
        private int likeCount;
        private boolean liked;
        private List<RepliesBean> replies;

        public String getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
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

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public List<RepliesBean> getReplies() {
            return replies;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
