/*
 * Holds one circle name as a string, null until setCircleName runs.
 */
package com.norvalia.BeansLib;

/**
 * One telecom circle.
 */
public class CircleListGeSe {
    private String circleName;

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
