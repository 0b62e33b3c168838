/*
 * Callback pair: one clears controls, the other reports a selected position.
 */
package com.pelrovia.Interfaces;

public interface clearControl {

    void onClearControl();
    void selectCall(int pos);

}
