/*
 * Read-only result for one game's score card: id, name, place, an end time string, the user's
 * total, finished and isDiy flags, a MyStatisticsBean of result counts and one TotalScoreBean per
 * player. Nothing in these classes writes the fields, so they keep their defaults (null, 0, false)
 * unless filled from outside.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The score card of a game: the game, the user's statistics and every player's scores.
 */
public class KeepSelfBean implements Serializable {
    private String gameId;
    private String name;
    private String location;
    private String endTime;
    private int totalScore;
    private boolean finished;
    private boolean isDiy;
    private MyStatisticsBean myStatistics;
    private List<TotalScoreBean> userScores;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Called isIsDiy because the boolean field is itself named isDiy; renaming the field or method
     * changes the name callers use.
     */
    public boolean isIsDiy() {
        return isDiy;
    }

    public MyStatisticsBean getMyStatistics() {
        return myStatistics;
    }

    public List<TotalScoreBean> getUserScores() {
        return userScores;
    }

    /**
     * Five independent counts of holes by result; nothing here checks that they add up to any hole
     * total.
     */
    public static class MyStatisticsBean implements Serializable {
        private int eagleCount;
        private int birdieCount;
        private int parCount;
        private int bogeyCount;
        private int doubleBogeyCount;

        public int getEagleCount() {
            return eagleCount;
        }

        public int getBirdieCount() {
            return birdieCount;
        }

        public int getParCount() {
            return parCount;
        }

        public int getBogeyCount() {
            return bogeyCount;
        }

        public int getDoubleBogeyCount() {
            return doubleBogeyCount;
        }
    }
}
