/*
 * Pairs a drawer menu title with an int icon value, each exposed by a getter only.
 */
package com.norvalia.BeansLib;

/**
 * One entry of the navigation drawer: title and icon.
 */
public class drawer_listview_item {
    private String drawerMenuTitle;
    private int drawerMenuIcon;

    public String getDrawerMenuTitle() {
        return drawerMenuTitle;
    }

    public int getDrawerMenuIcon() {
        return drawerMenuIcon;
    }
}
