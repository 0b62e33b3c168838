/*
 * Two static steps make one pick. First, pickImage opens a chooser whose main entry is the gallery
 * and whose extra entry is the camera. Then the activity passes its onActivityResult arguments to
 * getImageFromResult. That method decodes the image from the returned Uri, or takes the camera's
 * extras when no Uri came back, and checks it against the minimum size held in static fields.
 */
package com.norvalia.ImagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user take a photo or pick one from the gallery (one chooser), and turns the result
 * into a Bitmap; images smaller than the size set with setMinQuality are refused.
 */
public class ImagePicker {

    /**
     * Shared by every caller in the process. The default 0 lets any size through, and a limit set
     * once applies to all later picks.
     */
    private static int minWidth = 0;
    private static int minHeight = 0;

    public static void setMinQuality(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    public static void pickImage(Activity activity, int requestCode) {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooser = Intent.createChooser(gallery, "Select Image");
        // The gallery pick is the chooser's main target and the camera joins through
        // EXTRA_INITIAL_INTENTS, so both appear in one list.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, requestCode);
    }

    /** The picked image, or null when nothing was picked, it can't be read or it is too small. */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        // requestCode is never checked here, so the caller must only pass results that belong to
        // its own pickImage request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri == null) {
            // The camera without an output file returns a small bitmap in the extras.
            Bitmap thumb = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (thumb == null || thumb.getWidth() < minWidth || thumb.getHeight() < minHeight) {
                return null;
            }
            return thumb;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The whole image is decoded at full size before the size check. A stream that cannot
            // be decoded gives null, and content that cannot be opened throws an IOException,
            // which is caught below.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null || bitmap.getWidth() < minWidth || bitmap.getHeight() < minHeight) {
                return null;
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
