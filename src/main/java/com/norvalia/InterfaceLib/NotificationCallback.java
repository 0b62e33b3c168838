/*
 * One-method interface; run takes the notifications as plain strings.
 */
package com.norvalia.InterfaceLib;

import java.util.ArrayList;

/**
 * Receives the notifications.
 */
public interface NotificationCallback {
    void run(ArrayList<String> result);
}
