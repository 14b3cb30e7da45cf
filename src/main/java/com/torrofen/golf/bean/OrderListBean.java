/*
 * Holds a list of orders; each entry joins the good (name, picture address, chosen group name),
 * the consignee's name, mobile and full address, an int order status, and the express company and
 * tracking number.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String commodityName;
        private String commodityPicUrl;
        private String commodityGroupName;
        private String consigneeName;
        private String consigneeMobile;
        private String fullAddress;
        /**
         * A bare int; this class defines no constants for it, so its meaning is fixed only by the
         * code that reads it.
         */
        private int enumOrderStatus;
        /**
         * Both express strings default to null when absent, so display code must cope with a
         * missing company or tracking number.
         */
        private String expressOrg;
        private String expressNo;

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPicUrl() {
            return commodityPicUrl;
        }

        public String getCommodityGroupName() {
            return commodityGroupName;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneeMobile() {
            return consigneeMobile;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public int getEnumOrderStatus() {
            return enumOrderStatus;
        }

        public String getExpressOrg() {
            return expressOrg;
        }

        public String getExpressNo() {
            return expressNo;
        }
    }
}
