/*
 * One-method interface. run takes MemebrListGeSe rows, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.MemebrListGeSe;
import java.util.ArrayList;

/**
 * Receives the child members.
 */
public interface MemberListCallback {
    void run(ArrayList<MemebrListGeSe> result);
}
