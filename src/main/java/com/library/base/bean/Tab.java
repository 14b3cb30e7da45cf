/*
 * An immutable holder read by BottomTabView.updateTabs. The icons go to setImageResource and the
 * colours to getResources().getColor, so all four ints must be resource ids.
 */
package com.library.base.bean;

/**
 * One bottom tab: its text, icon and text colour (resource ids) when not selected and when
 * selected.
 */
public class Tab {
    private String title;
    private int iconNormal;
    private int iconSelected;
    /**
     * A colour resource id, not an ARGB value.
     */
    private int colorNormal;
    private int colorSelected;

    public Tab(String title, int iconNormal, int iconSelected, int colorNormal, int colorSelected) {
        this.title = title;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
        this.colorNormal = colorNormal;
        this.colorSelected = colorSelected;
    }

    public String getTitle() {
        return title;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public int getColorSelected() {
        return colorSelected;
    }
}
