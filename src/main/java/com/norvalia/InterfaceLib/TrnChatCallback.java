/*
 * One-method interface. run takes TrnChatGeSe messages, so a lambda fits.
 */
package com.norvalia.InterfaceLib;

import com.norvalia.BeansLib.TrnChatGeSe;
import java.util.ArrayList;

/**
 * Receives the chat messages.
 */
public interface TrnChatCallback {
    void run(ArrayList<TrnChatGeSe> result);
}
