// Stand-in for PermissionMadeEasy (com.somesh.permissionmadeeasy): asks for runtime permissions
// through the activity's result registry, so the result reaches the listener without the activity
// forwarding onRequestPermissionsResult. When the system says a rationale is due, the rational
// message is shown first.
package com.somesh.permissionmadeeasy.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * HelperBuilder collects the activity, request code, listener, permissions and rationale text.
 * requestPermissions checks each permission and, when none is missing, answers
 * onPermissionsGranted at once with all of them, which is an empty list if nothing was asked for.
 * Otherwise it asks only for the missing ones, after the rationale dialog if the system wants a
 * rationale for any of them.
 */
public class PermissionHelper {

    private final ComponentActivity activity;
    private final int requestCode;
    private final PermissionListener listener;
    private final ArrayList<String> permissions;
    private final String rationalMessage;
    private ActivityResultLauncher<String[]> launcher;

    private PermissionHelper(HelperBuilder builder) {
        activity = builder.activity;
        requestCode = builder.requestCode;
        listener = builder.listener;
        permissions = builder.permissions;
        rationalMessage = builder.rationalMessage;
    }

    public static HelperBuilder Builder() {
        return new HelperBuilder();
    }

    /** The same builder; the Kotlin callers ask for it by this name. */
    public static HelperBuilder Buildernew() {
        return Builder();
    }

    public void requestPermissions() {
        final ArrayList<String> missing = new ArrayList<>();
        boolean rationaleDue = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationaleDue |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsGranted(requestCode, new ArrayList<>(permissions));
            return;
        }
        if (rationaleDue && rationalMessage != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationalMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask(missing);
                        }
                    })
                    .show();
        } else {
            ask(missing);
        }
    }

    private void ask(ArrayList<String> missing) {
        launcher = activity.getActivityResultRegistry().register(
                "PermissionHelper#" + requestCode + "#" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.unregister();
                        report();
                    }
                });
        launcher.launch(missing.toArray(new String[0]));
    }

    /**
     * Reads the current state of every asked-for permission, not the launcher's result map, so
     * permissions granted before the request also count as granted; the listener can get both
     * calls, the granted list first.
     */
    private void report() {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        }
    }

    public static class HelperBuilder {

        private ComponentActivity activity;
        private int requestCode;
        private PermissionListener listener;
        private final ArrayList<String> permissions = new ArrayList<>();
        private String rationalMessage;

        public HelperBuilder with(ComponentActivity activity) {
            this.activity = activity;
            return this;
        }

        public HelperBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public HelperBuilder setPermissionResultCallback(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public HelperBuilder askFor(Permission... asked) {
            for (Permission permission : asked) {
                Collections.addAll(permissions, permission.getManifestPermissions());
            }
            return this;
        }

        public HelperBuilder rationalMessage(String message) {
            this.rationalMessage = message;
            return this;
        }

        public PermissionHelper build() {
            return new PermissionHelper(this);
        }
    }
}
