/*
 * One-method interface. run takes the list of ActivationDetails, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.ActivationDetails;
import java.util.ArrayList;

/**
 * Receives the DTH activation options.
 */
public interface DTHConnectionCallback {
    void run(ArrayList<ActivationDetails> result);
}
