/*
 * One-method interface. run takes TRLDefaultGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.TRLDefaultGeSe;
import java.util.ArrayList;

/**
 * Receives the top-up requests grouped per request.
 */
public interface trlCallback {
    void run(ArrayList<TRLDefaultGeSe> result);
}
