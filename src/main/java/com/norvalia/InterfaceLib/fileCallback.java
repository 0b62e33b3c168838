/*
 * One-method interface. Implementations of run must cope with a null file.
 */
package com.norvalia.InterfaceLib;

import java.io.File;

/**
 * Receives the file written (null when nothing was written).
 */
public interface fileCallback {
    void run(File file);
}
