/*
 * One-method interface. run takes TopupReceiveListGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.TopupReceiveListGeSe;
import java.util.ArrayList;

/**
 * Receives the top-up requests.
 */
public interface TopupReceiveCallback {
    void run(ArrayList<TopupReceiveListGeSe> result);
}
