/*
 * Holds one offer as two strings, amount and description, both null until set; the amount stays
 * text, so readers must parse it.
 */
package com.norvalia.BeansLib;

/**
 * One offer of an operator's offer list.
 */
public class RofferGeSe {
    private String amount;
    private String description;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
