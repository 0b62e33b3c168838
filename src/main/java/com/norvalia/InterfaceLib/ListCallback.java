/*
 * One-method interface. run takes plain strings, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import java.util.ArrayList;

/**
 * Receives a list of names (payment modes).
 */
public interface ListCallback {
    void run(ArrayList<String> result);
}
