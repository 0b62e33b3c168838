/*
 * Pairs a state's int id with its name; DatabaseHelper.saveState writes the id to MemberId and the
 * name to STATE_NAME.
 */
package com.norvalia.BeansLib;

/**
 * One state: id and name.
 */
public class StateData {
    private int stateID;
    private String stateName;

    public int getStateID() {
        return stateID;
    }

    public void setStateID(int stateID) {
        this.stateID = stateID;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
