/*
 * getItemType always returns 1, which the multi-item adapter uses to give city rows a layout apart
 * from the letter rows of type 0.
 */
package com.torrofen.golf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A city row of the city list (item type 1).
 */
public class CityNameBean implements MultiItemEntity, Serializable {
    private String cityName;

    /**
     * The name is fixed at construction; there is no setter.
     */
    public CityNameBean(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
