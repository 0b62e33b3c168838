/*
 * Lets the shared adapter fill and display any flavour's recipient bean by these accessors alone.
 * The recipient ID has only a setter, so the adapter stores it but never reads it.
 */
package com.solritra.finomoneytransfer.Interface;

/**
 * The recipient bean of each money-transfer flavour (Fino, CashFree, RPA), as RecepientRecyclerAdapter
 * fills it from a reply and shows it in a row.
 */
public interface RecepientRow {
    void setRecepientNo(String value);

    String getRecepientNo();

    void setRecepientId(String value);

    void setRecepientName(String value);

    String getRecepientName();

    void setRecepientMob(String value);

    String getRecepientMob();

    void setRecepientAcNo(String value);

    String getRecepientAcNo();

    /**
     * RecepientRecyclerAdapter shows a row's verify button only when this value is 0.
     */
    void setAPIStatus(int value);

    int getAPIStatus();

    void setRecepientBank(String value);

    String getRecepientBank();

    void setRecepientIFSC(String value);

    String getRecepientIFSC();
}
