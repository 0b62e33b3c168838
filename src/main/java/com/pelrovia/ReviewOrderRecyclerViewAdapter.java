/*
 * Holds one OrderDetails list, created empty with the object. The getter returns that same list
 * each time, so all callers share and change one instance.
 */
package com.pelrovia;

import com.payu.base.models.OrderDetails;

import java.util.ArrayList;

/**
 * The order summary lines PayUPGActivity hands to the PayU checkout as its cart details. A wallet
 * top-up has no items of its own, so the summary is empty.
 */
public class ReviewOrderRecyclerViewAdapter {
    private final ArrayList<OrderDetails> orderDetailsList = new ArrayList<>();

    public ArrayList<OrderDetails> getOrderDetailsList() {
        return orderDetailsList;
    }
}
