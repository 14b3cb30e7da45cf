/*
 * Two availability flags, both false by default; with no setters, the class only reports values
 * supplied from outside.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Whether a good can be exchanged now.
 */
public class AvailableBean implements Serializable {
    private boolean inventoryAvailable;
    private boolean priceAvailable;

    public boolean isInventoryAvailable() {
        return inventoryAvailable;
    }

    public boolean isPriceAvailable() {
        return priceAvailable;
    }
}
