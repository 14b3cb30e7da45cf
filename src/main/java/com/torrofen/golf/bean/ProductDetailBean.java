/*
 * Details of one good: name, detail text, an availability flag, picture addresses and the
 * selectable groups, each group with id, name and picture address; all fields are read-only.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one good.
 */
public class ProductDetailBean implements Serializable {
    private String commodityName;
    private String detail;
    /**
     * Primitive, so an absent value reads as false, meaning unavailable.
     */
    private boolean available;
    private List<String> pics;
    /**
     * Group ids are strings here, unlike the long ids used in the scoring beans.
     */
    private List<GroupsBean> groups;

    public String getCommodityName() {
        return commodityName;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isAvailable() {
        return available;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean implements Serializable {
        private String groupId;
        private String groupName;
        private String groupPicUrl;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPicUrl() {
            return groupPicUrl;
        }
    }
}
