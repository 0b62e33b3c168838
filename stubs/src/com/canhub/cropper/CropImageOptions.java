// Stand-in for Android Image Cropper (com.canhub.cropper). NOTE: no cropping is done, so the options
// are kept but change nothing.
package com.canhub.cropper;

public class CropImageOptions {

    public CropImageView.Guidelines guidelines;
}
