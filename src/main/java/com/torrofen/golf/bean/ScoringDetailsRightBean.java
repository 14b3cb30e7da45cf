/*
 * Carries one hole's scoring row: the hole name with a standard count and a current count, all set
 * together by the constructor and changeable later through plain setters.
 */
package com.torrofen.golf.bean;

public class ScoringDetailsRightBean {

    private String holeName;
    private int standardCount;
    private int currentCount;

    /**
     * There is no no-argument constructor, so each instance needs all three values up front;
     * nothing is checked, so holeName may be null and either count may be any int.
     */
    public ScoringDetailsRightBean(String holeName, int standardCount, int currentCount) {
        this.holeName = holeName;
        this.standardCount = standardCount;
        this.currentCount = currentCount;
    }

    public String getHoleName() {
        return holeName;
    }

    public void setHoleName(String holeName) {
        this.holeName = holeName;
    }

    public int getStandardCount() {
        return standardCount;
    }

    public void setStandardCount(int standardCount) {
        this.standardCount = standardCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }
}
