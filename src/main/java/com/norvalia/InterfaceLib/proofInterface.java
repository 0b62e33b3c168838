/*
 * One-method interface. run takes ProofDetailsGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.ProofDetailsGeSe;
import java.util.ArrayList;

/**
 * Receives the identity proof kinds.
 */
public interface proofInterface {
    void run(ArrayList<ProofDetailsGeSe> result);
}
