/*
 * Single-method callback that hands a loaded Bitmap to its implementer.
 */
package com.pelrovia.Interfaces;

import android.graphics.Bitmap;

public interface ImageloadCallback {
    void run(Bitmap bitmap);
}
