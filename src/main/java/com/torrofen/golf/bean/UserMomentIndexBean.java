/*
 * Header data for a user's page: name, avatar address, sex as a string, follow and follower
 * counts, follow state and a TraceStatisticsBean of game statistics, all read-only.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Header of a user's moment page. followed is null on the viewer's own page.
 */
public class UserMomentIndexBean implements Serializable {
    private String name;
    private String headImgUrl;
    private String sex;
    private int followCount;
    private int followerCount;
    /**
     * Boxed Boolean; check it for null before unboxing, since null and false are distinct states
     * here.
     */
    private Boolean followed;
    private TraceStatisticsBean gameStatistics;

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSex() {
        return sex;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public Boolean isFollowed() {
        return followed;
    }

    public TraceStatisticsBean getGameStatistics() {
        return gameStatistics;
    }
}
