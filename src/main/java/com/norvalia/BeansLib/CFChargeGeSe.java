/*
 * Holds one charge-table row as six strings with getters and setters. The minimum amount, maximum
 * amount and charge stay text, so range checks need parsing by the caller. Nothing keeps minamt
 * below maxamt.
 */
package com.norvalia.BeansLib;

/**
 * One row of the payment gateway charge table; type "Slab" marks a header row.
 */
public class CFChargeGeSe {
    /**
     * type is the only field whose value marks the kind of row, and the class itself never
     * inspects it.
     */
    private String type;
    private String subtype;
    private String minamt;
    private String maxamt;
    private String chgtype;
    private String chgamt;

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public String getsubtype() {
        return subtype;
    }

    public void setsubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getminamt() {
        return minamt;
    }

    public void setminamt(String minamt) {
        this.minamt = minamt;
    }

    public String getMaxamt() {
        return maxamt;
    }

    public void setmaxamt(String maxamt) {
        this.maxamt = maxamt;
    }

    public void setchgtype(String chgtype) {
        this.chgtype = chgtype;
    }

    public String getchgamt() {
        return chgamt;
    }

    public void setchgamt(String chgamt) {
        this.chgamt = chgamt;
    }
}
