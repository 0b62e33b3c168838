/*
 * Holds one option as three id/name string pairs, each with a plain getter and setter. Nothing is
 * validated or converted, and every field is null until its setter runs. The object can be filled
 * in any order and changed again later.
 */
package com.norvalia.BeansLib;

/**
 * One DTH activation option: box type, connection or language, each an id and a name.
 */
public class ActivationDetails {
    /**
     * Each id sits next to a display name, so a caller can show the name and send back the
     * matching id. The pairs are set independently, so an id and its name can disagree.
     */
    private String boxTypeId;
    private String boxTypeName;
    private String connectionId;
    private String connectionName;
    private String languangeId;
    private String languangeName;

    public String getBoxTypeId() {
        return boxTypeId;
    }

    public void setBoxTypeId(String boxTypeId) {
        this.boxTypeId = boxTypeId;
    }

    public String getBoxTypeName() {
        return boxTypeName;
    }

    public void setBoxTypeName(String boxTypeName) {
        this.boxTypeName = boxTypeName;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getLanguangeId() {
        return languangeId;
    }

    public void setLanguangeId(String languangeId) {
        this.languangeId = languangeId;
    }

    public String getLanguangeName() {
        return languangeName;
    }

    public void setLanguangeName(String languangeName) {
        this.languangeName = languangeName;
    }
}
