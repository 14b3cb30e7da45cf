/*
 * One page of the point ranking: total counts every entry across pages while list holds only this
 * page's entries, each a name, avatar address and point score.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the point ranking.
 */
public class LookRankList implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String headImgUrl;
        /**
         * Points are plain ints; this class does not sort the list or enforce any order.
         */
        private int point;

        public String getName() {
            return name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getPoint() {
            return point;
        }
    }
}
