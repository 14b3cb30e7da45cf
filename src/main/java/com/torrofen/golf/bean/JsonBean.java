/*
 * Models the three-level region tree for a picker: a province name, its cities, and for each city
 * a list of area name strings.
 */
package com.torrofen.golf.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * A province of the region picker with its cities and their areas (assets/province.json).
 */
public class JsonBean implements IPickerViewData, Serializable {
    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The picker library calls this for the label of a province row; it returns name, which is
     * null if never filled.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
