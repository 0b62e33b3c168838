/*
 * Lets the EKO reply readers pass on the parsed recipients without knowing which screen asked.
 */
package com.prinefen.MTInterfaces;

import com.prinefen.MTBeans.RecepientDetailGeSe;

import java.util.ArrayList;

/**
 * Called when an EKO login, add-recipient or delete-recipient reply has been read, with the
 * recipient list it carried (callers read the status from ResponseString).
 */
public interface EKORecptCallback {
    void run(ArrayList<RecepientDetailGeSe> recepientList);
}
