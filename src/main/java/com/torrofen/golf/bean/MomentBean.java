/*
 * Models one page of a feed: a total count plus entries, each with author, time text, content,
 * media, a nested LikesBean, comments, attachments and the viewer's follow and like state. Only
 * likes, followed and liked have setters, so those are the parts a screen can update in place
 * after the viewer acts.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of moments. followed is null on the viewer's own moments.
 */
public class MomentBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String userMomentId;
        private String userId;
        private String name;
        private String headImgUrl;
        private String timeStr;
        private String content;
        private MediasBean medias;
        private LikesBean likes;
        private CommentsBean comments;
        private AttachmentsBean attachments;
        /**
         * Boxed so null survives; test for null before use, or auto-unboxing to boolean throws
         * NullPointerException.
         */
        private Boolean followed;
        /**
         * Primitive, unlike followed, so it is never null and defaults to false.
         */
        private boolean liked;

        public String getUserMomentId() {
            return userMomentId;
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

        public String getTimeStr() {
            return timeStr;
        }

        public String getContent() {
            return content;
        }

        public MediasBean getMedias() {
            return medias;
        }

        public LikesBean getLikes() {
            return likes;
        }

        /**
         * Replaces the whole LikesBean reference and leaves liked alone, so a caller must set both
         * to keep them in step.
         */
        public void setLikes(LikesBean likes) {
            this.likes = likes;
        }

        public CommentsBean getComments() {
            return comments;
        }

        public AttachmentsBean getAttachments() {
            return attachments;
        }

        public Boolean isFollowed() {
            return followed;
        }

        public void setFollowed(Boolean followed) {
            this.followed = followed;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        /**
         * Wraps the media list in its own object, so reaching an address goes
         * getMedias().getList().get(i).getSourceUrl(), and any step before the last may return
         * null.
         */
        public static class MediasBean implements Serializable {
            private List<MediaBean> list;

            public List<MediaBean> getList() {
                return list;
            }
        }

        public static class MediaBean implements Serializable {
            private String sourceUrl;

            public String getSourceUrl() {
                return sourceUrl;
            }
        }
    }
}
