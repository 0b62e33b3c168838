/*
 * Pairs a menu label string with an int image id; the label is null and the id 0 until set, and no
 * value is checked.
 */
package com.norvalia.BeansLib;

/**
 * One menu entry: label and image.
 */
public class MenuDetail {
    private String menuName;
    private int imageId;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
