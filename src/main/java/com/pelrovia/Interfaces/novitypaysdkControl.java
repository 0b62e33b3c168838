/*
 * Single-method callback that passes a page identifier string to its implementer.
 */
package com.pelrovia.Interfaces;

public interface novitypaysdkControl {

    void onPageControl(String page);

}
