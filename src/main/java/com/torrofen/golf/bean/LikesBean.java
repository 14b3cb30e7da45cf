/*
 * Holds a total like count and a page of likers, each with id, name, avatar address and a follow
 * state.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Likes of a moment. followed is null for the viewer's own like.
 */
public class LikesBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String userId;
        private String name;
        private String headImgUrl;
        /**
         * Boxed Boolean, so it holds three states: true, false and null; unboxing it to boolean
         * without a null check throws NullPointerException.
         */
        private Boolean followed;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public Boolean isFollowed() {
            return followed;
        }

        public void setFollowed(Boolean followed) {
            this.followed = followed;
        }
    }
}
