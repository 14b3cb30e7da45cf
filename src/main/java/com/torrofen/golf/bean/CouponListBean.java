/*
 * A page of coupons, each with a group id, an icon URL and a first flag that only the client sets.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's coupons. first marks the first coupon of a fresh load.
 */
public class CouponListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String groupId;
        private String iconUrl;
        /**
         * first starts false and changes only through setFirst, so after each load the list must
         * mark its first element itself.
         */
        private boolean first;

        public String getGroupId() {
            return groupId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
