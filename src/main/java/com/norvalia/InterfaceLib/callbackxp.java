/*
 * One-method interface with the same shape as callback: run takes one string.
 */
package com.norvalia.InterfaceLib;

/**
 * Receives the result of the XP registration request.
 */
public interface callbackxp {
    void run(String result);
}
