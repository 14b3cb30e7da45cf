/*
 * Read-only holder for one event's display data: its id, name, two banner image addresses, start
 * time, place, price with a separate unit string and a status code. No setter or constructor
 * exists, so every field keeps its default (null or 0) unless something outside the class fills
 * it.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * One event. A price of 0 is free and a negative price is not fixed yet.
 */
public class HomeGameBean implements Serializable {
    private String gameId;
    private String name;
    private String bannerUrl;
    private String innerBannerUrl;
    /**
     * Kept as a string, so any ordering or date arithmetic on it needs parsing first.
     */
    private String beginTime;
    private String location;
    private int price;
    private String priceUnit;
    /**
     * A bare int that this class neither checks nor interprets.
     */
    private int status;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getInnerBannerUrl() {
        return innerBannerUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getLocation() {
        return location;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public int getStatus() {
        return status;
    }
}
