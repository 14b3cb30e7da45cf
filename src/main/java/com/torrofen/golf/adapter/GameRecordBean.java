/*
 * Holds one region's name and its course list. ListBean and TagBean are the two item kinds of the
 * record list, told apart by the type each returns from getItemType.
 */
package com.torrofen.golf.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One region of the courses a user has played: the region name and its courses.
 * TagBean is the region row of the record list (item type 0) and holds its course rows,
 * ListBean is one course row (item type 1).
 */
public class GameRecordBean implements Serializable {
    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The fields have getters only; gameId, latitude and longitude are carried here but
     * GameRecordAdapter does not read them.
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        private String courseId;
        private String gameId;
        private int gameCount;
        private double latitude;
        private double longitude;
        private String name;

        public String getCourseId() {
            return courseId;
        }

        public String getGameId() {
            return gameId;
        }

        public int getGameCount() {
            return gameCount;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        @Override
        public int getItemType() {
            // Matches the course layout that GameRecordAdapter registers as type 1.
            return 1;
        }
    }

    /**
     * The region name and count have setters, and AbstractExpandableItem lets the row hold its
     * ListBean rows as sub-items.
     */
    public static class TagBean extends AbstractExpandableItem<ListBean> implements MultiItemEntity, Serializable {
        private String tagCityName;
        private String tagCount;

        public String getTagCityName() {
            return tagCityName;
        }

        public void setTagCityName(String tagCityName) {
            this.tagCityName = tagCityName;
        }

        public String getTagCount() {
            return tagCount;
        }

        public void setTagCount(String tagCount) {
            this.tagCount = tagCount;
        }

        @Override
        public int getItemType() {
            // Matches the region layout that GameRecordAdapter registers as type 0.
            return 0;
        }
    }
}
