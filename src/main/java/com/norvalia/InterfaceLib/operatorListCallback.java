/*
 * One-method interface. run takes OperatorListGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.OperatorListGeSe;
import java.util.ArrayList;

/**
 * Receives the operator list.
 */
public interface operatorListCallback {
    void run(ArrayList<OperatorListGeSe> result);
}
