/*
 * A page of goods; each ListBean gives an id, a display name and a picture URL, all read-only
 * strings that stay null unless supplied from outside the class.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods.
 */
public class CommodityBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String commodityId;
        private String commodityName;
        private String commodityPicUrl;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPicUrl() {
            return commodityPicUrl;
        }
    }
}
