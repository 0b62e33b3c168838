/*
 * Pairs a label with an int drawable id. The label is null and the id 0 until their setters run,
 * and neither is checked against real resources.
 */
package com.norvalia.BeansLib;

/**
 * One tile of the home page: label and drawable.
 */
public class HomepageGeSe {
    private String name;
    private int drawableId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
