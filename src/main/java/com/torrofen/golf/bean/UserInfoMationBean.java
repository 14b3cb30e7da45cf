/*
 * Holds one user's profile as flat fields: identity and contact strings, graduation and degree
 * each kept as an id plus a display name, an avatar image URL, an int state code, and three
 * playing figures. The bean only stores what its setters receive and validates nothing. Unset
 * Strings read as null and unset numbers as zero.
 */
package com.torrofen.golf.bean;

/**
 * Description: Get the user information bean
 */
public class UserInfoMationBean {
    private String userId;
    private String name;
    private String mobile;
    private String sex;
    /**
     * Each id and its display name are set by separate setters, so nothing here keeps a display
     * name in step with its id; changing one does not update the other.
     */
    private String graduationId;
    private String graduationDisplayName;
    private String degreeId;
    private String degreeDisplayName;
    private String headImgUrl;
    /**
     * This is a plain int despite the name, so any int can be stored and nothing limits it to a
     * fixed set of codes.
     */
    private int enumUserState;
    /**
     * 差点
     */
    private float handicap;
    /**
     * 场次
     */
    private int gameCount;
    /**
     * 最佳得分
     */
    private int bestScore;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGraduationId() {
        return graduationId;
    }

    public void setGraduationId(String graduationId) {
        this.graduationId = graduationId;
    }

    public String getGraduationDisplayName() {
        return graduationDisplayName;
    }

    public void setGraduationDisplayName(String graduationDisplayName) {
        this.graduationDisplayName = graduationDisplayName;
    }

    public String getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public String getDegreeDisplayName() {
        return degreeDisplayName;
    }

    public void setDegreeDisplayName(String degreeDisplayName) {
        this.degreeDisplayName = degreeDisplayName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getEnumUserState() {
        return enumUserState;
    }

    public void setEnumUserState(int enumUserState) {
        this.enumUserState = enumUserState;
    }

    public float getHandicap() {
        return handicap;
    }

    public void setHandicap(float handicap) {
        this.handicap = handicap;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }
}
