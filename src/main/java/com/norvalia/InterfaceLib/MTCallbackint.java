/*
 * One-method interface. callMethod takes a single int, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

/**
 * Receives an int code from a dialog or list (the chosen item, a result code).
 */
public interface MTCallbackint {
    void callMethod(int value);
}
