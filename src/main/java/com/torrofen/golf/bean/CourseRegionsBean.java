/*
 * Holds city names twice: a flat hots list, and regionCategories, where each RegionCategoriesBean
 * pairs a name with its list of region strings; all fields are read-only.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Cities with courses: the hot ones and all of them under their initial letter.
 */
public class CourseRegionsBean implements Serializable {
    private List<String> hots;
    private List<RegionCategoriesBean> regionCategories;

    public List<String> getHots() {
        return hots;
    }

    public List<RegionCategoriesBean> getRegionCategories() {
        return regionCategories;
    }

    public static class RegionCategoriesBean implements Serializable {
        private String name;
        private List<String> regions;

        public String getName() {
            return name;
        }

        public List<String> getRegions() {
            return regions;
        }
    }
}
