/*
 * Nine boolean flags, one per statistic, that name which ranking applies; all start false, and the
 * class does not enforce that only one is true.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Which statistic an event ranking is sorted by.
 */
public class EventReportRankBean implements Serializable {
    /**
     * bogeyCount, birdieEagleCount and totalPar have getters only; the other six flags also have
     * setters.
     */
    private boolean bogeyCount;
    private boolean parCount;
    private boolean birdieCount;
    private boolean eagleCount;
    private boolean birdieEagleCount;
    private boolean totalNetScore;
    private boolean totalScore;
    private boolean totalPar;
    private boolean holeInOneCount;

    public boolean isBogeyCount() {
        return bogeyCount;
    }

    public boolean isParCount() {
        return parCount;
    }

    /**
     * Setting one flag leaves the others unchanged, so switching to another statistic means
     * clearing the previous flag as well.
     */
    public void setParCount(boolean parCount) {
        this.parCount = parCount;
    }

    public boolean isBirdieCount() {
        return birdieCount;
    }

    public void setBirdieCount(boolean birdieCount) {
        this.birdieCount = birdieCount;
    }

    public boolean isEagleCount() {
        return eagleCount;
    }

    public void setEagleCount(boolean eagleCount) {
        this.eagleCount = eagleCount;
    }

    public boolean isBirdieEagleCount() {
        return birdieEagleCount;
    }

    public boolean isTotalNetScore() {
        return totalNetScore;
    }

    public void setTotalNetScore(boolean totalNetScore) {
        this.totalNetScore = totalNetScore;
    }

    public boolean isTotalScore() {
        return totalScore;
    }

    public void setTotalScore(boolean totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isTotalPar() {
        return totalPar;
    }

    public boolean isHoleInOneCount() {
        return holeInOneCount;
    }

    public void setHoleInOneCount(boolean holeInOneCount) {
        this.holeInOneCount = holeInOneCount;
    }
}
