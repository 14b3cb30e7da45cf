/*
 * Read-only list of goods groups, each a string groupId with its groupName, kept in the order
 * given.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The groups of goods.
 */
public class GroupListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String groupId;
        private String groupName;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
