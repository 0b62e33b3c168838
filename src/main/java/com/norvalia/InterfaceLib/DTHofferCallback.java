/*
 * One-method interface handing run the DTHOffer list; a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.DTHOffer;
import java.util.ArrayList;

/**
 * Receives the DTH offers.
 */
public interface DTHofferCallback {
    void run(ArrayList<DTHOffer> result);
}
