/*
 * Holds three id/name string pairs, for a group, a pattern and a scheme, each with a plain getter
 * and setter; every field is null until set and nothing is validated.
 */
package com.norvalia.BeansLib;

/**
 * One group, pattern or scheme (id and name) offered when registering a member.
 */
public class PatternGroupGeSe {
    /**
     * Each pair is set independently, so one object may carry only a group, only a scheme, or any
     * mix, and an id need not match its name.
     */
    private String groupId;
    private String groupName;
    private String patternId;
    private String patternName;
    private String schemeId;
    private String schemeName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPatternId() {
        return patternId;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }
}
