/*
 * Holds a list of notices, each with title, content, a creation time string and an int source
 * type; no total is included, so this object alone cannot tell whether more pages exist.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's notices.
 */
public class NoticeListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String createTime;
        private int enumSourceType;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEnumSourceType() {
            return enumSourceType;
        }
    }
}
