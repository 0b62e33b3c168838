// Stand-in for Android Image Cropper (com.canhub.cropper): the image to crop. NOTE: no cropping is
// done, so the crop options are accepted and not used.
package com.canhub.cropper;

import android.net.Uri;

public class CropImageContractOptions {

    private final Uri uri;

    public CropImageContractOptions(Uri uri, CropImageOptions options) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
