/*
 * Pairs an int total with a list of BallGameBean; both keep Java defaults (0 and null) when not
 * supplied.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's games.
 */
public class BallGameListBean implements Serializable {
    private int total;
    private List<BallGameBean> list;

    public int getTotal() {
        return total;
    }

    public List<BallGameBean> getList() {
        return list;
    }
}
