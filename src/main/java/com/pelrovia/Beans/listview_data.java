/*
 * Pairs a drawable resource id with its label; the fields are public, so the getters and direct
 * field access read the same values.
 */
package com.pelrovia.Beans;

/**
 * One menu tile or list row: an icon drawable and its label.
 */
public class listview_data {
    public int photo;
    public String name;

    public listview_data(int photo, String name) {
        this.photo = photo;
        this.name = name;
    }

    public int getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }
}
