/*
 * One page of courses: total counts all results while list holds this page, each entry with id,
 * name, icon address, a distance string and hole count, total par and yard as ints.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of courses.
 */
public class NearbyCourtBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String courseId;
        private String name;
        private String iconUrl;
        /**
         * Distance is held only as display text with no numeric value, so it cannot be compared
         * numerically without parsing.
         */
        private String distanceStr;
        private int holeCount;
        private int totalPar;
        private int yard;

        public String getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getDistanceStr() {
            return distanceStr;
        }

        public int getHoleCount() {
            return holeCount;
        }

        public int getTotalPar() {
            return totalPar;
        }

        public int getYard() {
            return yard;
        }
    }
}
