/*
 * As an AbstractExpandableItem it owns a sub-item list of CityNameBean that the adapter can expand
 * or collapse beneath this row.
 */
package com.torrofen.golf.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * The letter row of the city list (item type 0), holding its cities.
 */
public class CityTagBean extends AbstractExpandableItem<CityNameBean> implements MultiItemEntity, Serializable {
    private String cityTag;

    public CityTagBean(String cityTag) {
        this.cityTag = cityTag;
    }

    public String getCityTag() {
        return cityTag;
    }

    /**
     * Type 0 must differ from CityNameBean's type 1 so header and city rows get separate layouts.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
