/*
 * A page of hall entries, each holding a scores list; every ScoresBean field is a String, even
 * counts and totals, so the values are held as text and nothing here parses them.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the live hall: each entry lists its players' progress as display texts.
 */
public class HallListScoreBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private List<ScoresBean> scores;

        public List<ScoresBean> getScores() {
            return scores;
        }

        /**
         * Unlike the outer classes, ScoresBean has a setter on every field, so a row can be built
         * or edited in place on the client.
         */
        public static class ScoresBean implements Serializable {
            private String name;
            /**
             * playHoleCount and totalScore are Strings, and compared as text "10" sorts before
             * "9", so a numeric ordering needs parsing first.
             */
            private String playHoleCount;
            private String poorBar;
            private String totalScore;
            /**
             * location sits on each player row rather than on the entry, so an entry holds it once
             * per player.
             */
            private String location;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlayHoleCount() {
                return playHoleCount;
            }

            public void setPlayHoleCount(String playHoleCount) {
                this.playHoleCount = playHoleCount;
            }

            public String getPoorBar() {
                return poorBar;
            }

            public void setPoorBar(String poorBar) {
                this.poorBar = poorBar;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
