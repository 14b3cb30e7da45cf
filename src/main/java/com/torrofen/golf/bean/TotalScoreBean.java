/*
 * One player's card as a player id string, a name and an ordered list of ScoresBean entries, each
 * with hole name, par, score and an int type. The name and the list can be replaced, but the
 * entries themselves are read-only.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One player's score card. A score of type 0 is a hole.
 */
public class TotalScoreBean implements Serializable {
    private String gameUserId;
    private String name;
    private List<ScoresBean> scores;

    public String getGameUserId() {
        return gameUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ScoresBean> getScores() {
        return scores;
    }

    public void setScores(List<ScoresBean> scores) {
        this.scores = scores;
    }

    /**
     * A separate type from ScoreDetailsBean.ScoresBean: it has no ids, no selected flag and no
     * score setter, so one cannot stand in for the other.
     */
    public static class ScoresBean implements Serializable {
        private String holeName;
        private int par;
        private int score;
        private int type;

        public String getHoleName() {
            return holeName;
        }

        public int getPar() {
            return par;
        }

        public int getScore() {
            return score;
        }

        public int getType() {
            return type;
        }
    }
}
