/*
 * Read-only event details: descriptive strings, a price with its unit string, the size and
 * joinCount figures, an int status, and joinUsers that each hold only a head image URL.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of an event and who joined it.
 */
public class GameDetailBean implements Serializable {
    private String name;
    private String innerBannerUrl;
    private String beginTime;
    private String endEnrollTime;
    private String location;
    private String secretary;
    private String process;
    private String content;
    /**
     * price is a whole int and priceUnit a separate string; nothing here combines or formats them.
     */
    private int price;
    private String priceUnit;
    /**
     * Nothing here relates size to joinCount; e.g. size 40 and joinCount 12 are kept as given,
     * with no check that joinCount stays at most size.
     */
    private int size;
    private int joinCount;
    /**
     * status is a raw int; no named values for it appear here.
     */
    private int status;
    private List<JoinUsersBean> joinUsers;

    public String getName() {
        return name;
    }

    public String getInnerBannerUrl() {
        return innerBannerUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndEnrollTime() {
        return endEnrollTime;
    }

    public String getLocation() {
        return location;
    }

    public String getSecretary() {
        return secretary;
    }

    public String getProcess() {
        return process;
    }

    public String getContent() {
        return content;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public int getSize() {
        return size;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getStatus() {
        return status;
    }

    public List<JoinUsersBean> getJoinUsers() {
        return joinUsers;
    }

    public static class JoinUsersBean implements Serializable {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
