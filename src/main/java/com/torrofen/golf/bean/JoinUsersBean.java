/*
 * Carries one player of a group: ids, name, avatar address, a sort value and a registered flag,
 * plus a running total, an index and a list of hole scores that reuses
 * ScoreDetailsBean.ScoresBean. The setters store references as given, so a list passed to
 * setScoresBeans is the same object later returned by getScoresBeans, and edits through either
 * side are seen by both.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A player of a group. index, totalScore and scoresBeans are kept by the scoring screens.
 */
public class JoinUsersBean implements Serializable {
    private long gameId;
    /**
     * Has a setter but no getter, so code outside the class can write it but never read it back.
     */
    private long groupId;
    private long gameUserId;
    private String name;
    private String headImgUrl;
    /**
     * sort and registered have getters only; nothing in this class ever sets them.
     */
    private int sort;
    private boolean registered;
    private int totalScore;
    private int index;
    private List<ScoreDetailsBean.ScoresBean> scoresBeans;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(long gameUserId) {
        this.gameUserId = gameUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSort() {
        return sort;
    }

    public boolean isRegistered() {
        return registered;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ScoreDetailsBean.ScoresBean> getScoresBeans() {
        return scoresBeans;
    }

    public void setScoresBeans(List<ScoreDetailsBean.ScoresBean> scoresBeans) {
        this.scoresBeans = scoresBeans;
    }
}
