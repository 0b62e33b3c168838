/*
 * Lets dialogs and requests refresh the recipient screen without holding a reference to it.
 */
package com.prinefen.MTInterfaces;

import com.prinefen.MTBeans.RecepientDetailGeSe;

import java.util.ArrayList;

/**
 * Implemented by the screen that shows the recipient list: flag true reloads the list from the
 * server, false shows the given list.
 */
public interface MTCallback {
    void updateView(ArrayList<RecepientDetailGeSe> data, boolean flag);
}
