/*
 * One-method interface. run takes a single string, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

/**
 * Receives a request's result, mostly the reply's STCODE or a short text.
 */
public interface callback {
    void run(String result);
}
