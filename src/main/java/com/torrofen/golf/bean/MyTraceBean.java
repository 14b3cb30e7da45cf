/*
 * Groups BallGameBean games under one category name; both fields are read-only and null unless
 * filled.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's games of one category.
 */
public class MyTraceBean implements Serializable {
    private String name;
    private List<BallGameBean> list;

    public String getName() {
        return name;
    }

    public List<BallGameBean> getList() {
        return list;
    }
}
