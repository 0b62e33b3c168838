/*
 * Describes one field of a bill payment form: id, label, type and maximum length, plus the int
 * values primaryField and amountField and the boolean mandatory. Every field is null, 0 or false
 * until its setter runs.
 */
package com.norvalia.BeansLib;

/**
 * One input field of a dynamic bill payment form.
 */
public class UBSerFieldGeSe {
    private String fieldId;
    private String fieldName;
    private String fieldType;
    private int maxlength;
    /**
     * primaryField and amountField are ints, not booleans, so callers compare them with numbers.
     */
    private int primaryField;
    private int amountField;
    /**
     * Defaults to false, so a field whose setter never runs counts as optional.
     */
    private boolean mandatory;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public int getPrimaryField() {
        return primaryField;
    }

    public void setPrimaryField(int primaryField) {
        this.primaryField = primaryField;
    }

    public int getAmountField() {
        return amountField;
    }

    public void setAmountField(int amountField) {
        this.amountField = amountField;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
