/*
 * Holds a list of notice entries, each with title, content, a creation time string and an avatar
 * address; no total is included, and every field is a read-only string that defaults to null.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the notices born of the user's moments.
 */
public class NoticeListSelfBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String createTime;
        private String headImgUrl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
