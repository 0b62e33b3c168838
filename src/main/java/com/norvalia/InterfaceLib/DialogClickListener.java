/*
 * One-method interface; onFinishEditDialog takes no arguments and returns nothing.
 */
package com.norvalia.InterfaceLib;

/**
 * Implemented by an activity that refreshes when its dialog finishes.
 */
public interface DialogClickListener {
    void onFinishEditDialog();
}
