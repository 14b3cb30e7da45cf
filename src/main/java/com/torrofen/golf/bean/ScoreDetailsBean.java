/*
 * Holds one player's id, name, avatar and ordered score list; each ScoresBean carries hole and
 * section ids, hole name, par, score, an int type and a selected flag. Only score and selected can
 * change, so edits touch just those two fields of entries that may be shared with other holders.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One player's scores hole by hole. A score of type 0 is a hole, 100 to 199 the sum of a section and 200 the total.
 */
public class ScoreDetailsBean implements Serializable {
    private long gameUserId;
    private String name;
    private String headImgUrl;
    private List<ScoresBean> scores;

    public long getGameUserId() {
        return gameUserId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<ScoresBean> getScores() {
        return scores;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list are seen through
     * getScores.
     */
    public void setScores(List<ScoresBean> scores) {
        this.scores = scores;
    }

    public static class ScoresBean implements Serializable {
        private long gameHoleId;
        private long sectionId;
        private String holeName;
        private int par;
        private int score;
        private int type;
        /**
         * Client state that defaults to false; nothing here keeps only one entry selected, so a
         * caller choosing a new entry must clear the old one.
         */
        private boolean selected;

        public long getGameHoleId() {
            return gameHoleId;
        }

        public long getSectionId() {
            return sectionId;
        }

        public String getHoleName() {
            return holeName;
        }

        public int getPar() {
            return par;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
