/*
 * One page of the user's games, each with ids, start time, place, watcher count, finished flag and
 * the joined players as JoinUsersBean objects. showHistory is the only field with a setter.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's own games. showHistory marks the first finished one on the client.
 */
public class MyAllSelfBean implements Serializable {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private long gameId;
        private long groupId;
        private String beginTime;
        private String location;
        private int watcherCount;
        private boolean finished;
        /**
         * Defaults to false on every entry; setting it on one entry does not clear it on others,
         * so a caller marking a single entry must clear the rest itself.
         */
        private boolean showHistory;
        private List<JoinUsersBean> joinUsers;

        public long getGameId() {
            return gameId;
        }

        public long getGroupId() {
            return groupId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getLocation() {
            return location;
        }

        public int getWatcherCount() {
            return watcherCount;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isShowHistory() {
            return showHistory;
        }

        public void setShowHistory(boolean showHistory) {
            this.showHistory = showHistory;
        }

        public List<JoinUsersBean> getJoinUsers() {
            return joinUsers;
        }
    }
}
