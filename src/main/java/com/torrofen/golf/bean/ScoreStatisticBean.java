/*
 * One page of a game's players: total counts all players while list holds this page, each entry
 * with game and player ids, name and avatar address.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a game's players with their progress, as display texts.
 */
public class ScoreStatisticBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String gameId;
        /**
         * A String here but a long in ScoreDetailsBean, so comparing the two needs a conversion.
         */
        private String gameUserId;
        private String name;
        private String headImgUrl;
        /**
         * playHoleCount, poorBar and totalScore are strings, not ints, so they are shown as given
         * and need parsing before any arithmetic or numeric sort.
         */
        private String playHoleCount;
        private String poorBar;
        private String totalScore;

        public String getGameId() {
            return gameId;
        }

        public String getGameUserId() {
            return gameUserId;
        }

        public String getName() {
            return name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPlayHoleCount() {
            return playHoleCount;
        }

        public String getPoorBar() {
            return poorBar;
        }

        public String getTotalScore() {
            return totalScore;
        }
    }
}
