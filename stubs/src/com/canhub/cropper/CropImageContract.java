// Stand-in for Android Image Cropper (com.canhub.cropper). NOTE: this stand-in does not crop. It
// answers at once, without opening a screen, with the picked image uncropped (an error when there is
// no image).
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {

    @Override
    public SynchronousResult<CropImageView.CropResult> getSynchronousResult(Context context, CropImageContractOptions input) {
        return new SynchronousResult<>(result(input.getUri()));
    }

    // Not reached while getSynchronousResult always answers; kept for the contract.
    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        return new Intent(Intent.ACTION_VIEW, input.getUri());
    }

    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        // In this stub, a cancelled or empty result gives an IllegalArgumentException. The library
        // reports it as a cancellation error instead.
        return result(resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null);
    }

    private static CropImageView.CropResult result(Uri uri) {
        return new CropImageView.CropResult(uri, uri == null ? new IllegalArgumentException("No image to crop") : null);
    }
}
