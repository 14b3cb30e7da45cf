/*
 * Pairs an int total with a list of HomeGameBean entries; both are read-only.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of events.
 */
public class GameListBean implements Serializable {
    private int total;
    private List<HomeGameBean> list;

    public int getTotal() {
        return total;
    }

    public List<HomeGameBean> getList() {
        return list;
    }
}
