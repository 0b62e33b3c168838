/*
 * One-method interface. run takes the LastRechargeGeSe list, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.LastRechargeGeSe;
import java.util.ArrayList;

/**
 * Receives the last recharges.
 */
public interface LastRechargeCallback {
    void run(ArrayList<LastRechargeGeSe> result);
}
