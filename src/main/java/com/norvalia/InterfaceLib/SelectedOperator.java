/*
 * One-method interface; callMethod gets four strings for the chosen operator.
 */
package com.norvalia.InterfaceLib;

/**
 * Receives the operator picked from an operator grid.
 */
public interface SelectedOperator {
    void callMethod(String serviceName, String serviceId, String oprId, String smsCode);
}
