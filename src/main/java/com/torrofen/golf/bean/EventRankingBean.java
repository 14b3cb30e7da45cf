/*
 * A page of ranking entries with a total; each ListBean has a name and integer statistics, plus
 * three title strings that are its only settable fields.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of an event's ranking. The title fields only label the header row built on the client.
 */
public class EventRankingBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Because only the titles have setters, a header row can be a ListBean with its titles set and
     * every statistic left at its default of 0.
     */
    public static class ListBean implements Serializable {
        private String name;
        /**
         * totalScore and totalNetScore are stored separately; nothing here derives one from the
         * other.
         */
        private int totalScore;
        private int totalNetScore;
        private int birdieCount;
        private int eagleCount;
        private int parCount;
        private int holeInOneCount;
        /**
         * title, titleTwo and titleThree stay null on any entry where no setter was called.
         */
        private String title;
        private String titleTwo;
        private String titleThree;

        public String getName() {
            return name;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getTotalNetScore() {
            return totalNetScore;
        }

        public int getBirdieCount() {
            return birdieCount;
        }

        public int getEagleCount() {
            return eagleCount;
        }

        public int getParCount() {
            return parCount;
        }

        public int getHoleInOneCount() {
            return holeInOneCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleTwo() {
            return titleTwo;
        }

        public void setTitleTwo(String titleTwo) {
            this.titleTwo = titleTwo;
        }

        public String getTitleThree() {
            return titleThree;
        }

        public void setTitleThree(String titleThree) {
            this.titleThree = titleThree;
        }
    }
}
