/*
 * Immutable pair of the URL an image was requested from and the bitmap decoded from it; neither
 * value is checked, so the bitmap may be null.
 */
package com.payu.assetprovider.model;

import android.graphics.Bitmap;

/**
 * An image fetched by ImageDetailsTask: where it came from and the decoded bitmap.
 */
public class ImageDetails {
    private final String url;
    private final Bitmap bitmap;

    public ImageDetails(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
