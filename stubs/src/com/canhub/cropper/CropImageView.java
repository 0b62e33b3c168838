// Stand-in for Android Image Cropper (com.canhub.cropper). NOTE: this stand-in does not crop; the
// contract hands back the picked image as it is. This class only holds the types the app names.
package com.canhub.cropper;

import android.net.Uri;

public final class CropImageView {

    /**
     * The library's CropImageView is a view that layouts can hold. In this stub it cannot be
     * created at all.
     */
    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }

    /** The outcome of a crop: the image's Uri, or the error that stopped it. */
    public static class CropResult {

        private final Uri uriContent;
        private final Exception error;

        public CropResult(Uri uriContent, Exception error) {
            this.uriContent = uriContent;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getUriContent() {
            return uriContent;
        }

        public Exception getError() {
            return error;
        }
    }
}
