/*
 * Callers configure a pick through chained setters, then call start. start checks the storage
 * permission and adds a headless ResultFragment that holds a reference to this builder. The
 * fragment launches the camera or gallery intent chosen by type. On a successful result it calls
 * save, which writes the image to a file and hands that file's Uri to the image listener. The
 * fragment removes itself after one result, so each start serves exactly one pick.
 */
package com.norvalia.ImagePickerNew;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.CommonSettingGeSe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image (camera or gallery), stores it as <DCIM or data>/<AppName>/<folder>/<name>.jpg
 * and hands the file's Uri to the listener. The activity needs no onActivityResult code: a
 * headless fragment receives the result.
 */
public class PickerBuilder {

    /**
     * Values for type. pickIntent treats every value other than SELECT_FROM_CAMERA as the gallery.
     */
    public static final int SELECT_FROM_CAMERA = 0;
    public static final int SELECT_FROM_GALLERY = 1;

    public interface onImageReceivedListener {
        void onImageReceived(Uri imageUri);
    }

    public interface onPermissionRefusedListener {
        void onPermissionRefused();
    }

    private final Activity activity;
    private final int type;
    private onImageReceivedListener imageReceivedListener;
    private onPermissionRefusedListener permissionRefusedListener;
    /**
     * imageName and imageFolderName form the file path, so two picks with the same names write the
     * same file and the later replaces the earlier.
     */
    private String imageName = "image";
    private String imageFolderName = "images";
    private int cropScreenColor;

    public PickerBuilder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public PickerBuilder setOnImageReceivedListener(onImageReceivedListener listener) {
        imageReceivedListener = listener;
        return this;
    }

    public PickerBuilder setOnPermissionRefusedListener(onPermissionRefusedListener listener) {
        permissionRefusedListener = listener;
        return this;
    }

    public PickerBuilder setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    public PickerBuilder setImageFolderName(String imageFolderName) {
        this.imageFolderName = imageFolderName;
        return this;
    }

    /** Kept for the callers; images are taken as they are, there is no crop screen to colour. */
    public PickerBuilder setCropScreenColor(int color) {
        cropScreenColor = color;
        return this;
    }

    public void start() {
        // Writing to the shared DCIM folder needs the storage permission before Android 10.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission is only checked here, never requested. Without it the refusal
            // listener, when set, is told, and no picker is shown.
            if (permissionRefusedListener != null) {
                permissionRefusedListener.onPermissionRefused();
            }
            return;
        }
        // The builder reaches the fragment only through this field, which is set before the commit
        // so that onCreate finds it.
        ResultFragment fragment = new ResultFragment();
        fragment.builder = this;
        // commitAllowingStateLoss lets start run even after the activity has saved its state,
        // where a plain commit would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, "PickerBuilder").commitAllowingStateLoss();
    }

    private Intent pickIntent() {
        return type == SELECT_FROM_CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private Uri save(Intent data) throws Exception {
        // The folder is <base>/<AppName>/<imageFolderName>. The result of mkdirs is ignored; if
        // the folder cannot be made, the FileOutputStream below throws.
        File folder = new File(new BasePage().getExternalstorage(),
                CommonSettingGeSe.getAppName() + "/" + imageFolderName);
        folder.mkdirs();
        File file = new File(folder, imageName + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies the picked content byte for byte in 8 KB chunks, so a gallery image
                    // keeps its own encoding even though the file is named .jpg. The loop ends
                    // when read returns -1 at the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // The camera without an output file returns a small bitmap in the extras.
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return Uri.fromFile(file);
    }

    /** Starts the picker and receives its result for the builder, then removes itself. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST_CODE = 4321;
        PickerBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Recreated by the system without its builder: nothing to deliver to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The fragment starts the intent itself, so the result comes back to its own
            // onActivityResult rather than to the activity's.
            startActivityForResult(builder.pickIntent(), REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A cancelled pick, missing data or no image listener skips saving entirely, and
            // nothing is written.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                    && builder.imageReceivedListener != null) {
                try {
                    // Any failure in save, such as a camera result without extras or a folder that
                    // cannot be written, is printed and the listener is not called.
                    builder.imageReceivedListener.onImageReceived(builder.save(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for every result, matched or not, so the fragment never outlives its single
            // pick.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
