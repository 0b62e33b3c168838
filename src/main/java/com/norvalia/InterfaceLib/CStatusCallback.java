/*
 * A one-method interface, so callers can pass a lambda taking ComplaintStatusGeSe rows.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.ComplaintStatusGeSe;
import java.util.ArrayList;

/**
 * Receives the complaints of the complaint status request.
 */
public interface CStatusCallback {
    void run(ArrayList<ComplaintStatusGeSe> result);
}
