/*
 * One-method interface. run takes MOutstandingGeSe rows, so callers can pass a lambda.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.MOutstandingGeSe;
import java.util.ArrayList;

/**
 * Receives the members' outstanding rows.
 */
public interface MOutstandingCallback {
    void run(ArrayList<MOutstandingGeSe> result);
}
