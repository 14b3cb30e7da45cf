/*
 * Immutable key-value pair fixed by the constructor. Subscribers tell the picker's fields apart by
 * comparing the key string.
 */
package com.torrofen.golf.event;

/**
 * Posted by the region picker: key is "value" (the whole text), "province", "city" or "area".
 */
public class RegionSelectEvent {
    private String key;
    private String value;

    public RegionSelectEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
