/*
 * One group name with its players, each reduced to a name; this JoinUsersBean is a separate class
 * from GameDetailBean.JoinUsersBean despite the same simple name.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of an event and its players.
 */
public class GameGroupBean implements Serializable {
    private String groupName;
    private List<JoinUsersBean> joinUsers;

    public String getGroupName() {
        return groupName;
    }

    public List<JoinUsersBean> getJoinUsers() {
        return joinUsers;
    }

    public static class JoinUsersBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
