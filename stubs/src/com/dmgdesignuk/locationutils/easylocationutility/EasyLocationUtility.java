// Stand-in for EasyLocationUtility (com.dmgdesignuk.locationutils): location updates from the
// platform LocationManager, delivered on the main thread until stopLocationUpdates is called.
package com.dmgdesignuk.locationutils.easylocationutility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class EasyLocationUtility {

    private static final long UPDATE_INTERVAL_MS = 1000;

    private final Activity activity;
    private final LocationManager locationManager;
    private LocationListener listener;

    public EasyLocationUtility(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean permissionIsGranted() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * When location is switched off on the device, asks the user to switch it on; the settings
     * screen is started for a result under requestCode.
     */
    public void checkDeviceSettings(final int requestCode) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        // The library asks through the Google Play services location-settings resolution prompt.
        // This stub shows its own AlertDialog, which opens the system location settings.
        new AlertDialog.Builder(activity)
                .setMessage("Location is switched off. Switch it on to continue.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void getCurrentLocationUpdates(final LocationRequestCallback callback) {
        if (!permissionIsGranted()) {
            callback.onFailedRequest("Location permission is not granted");
            return;
        }
        String provider = provider();
        if (provider == null) {
            callback.onFailedRequest("Location is switched off");
            return;
        }
        stopLocationUpdates();
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(location);
            }
        };
        try {
            // In this stub, updates come from the platform LocationManager once a second. The
            // library takes them from the Google Play services fused location provider.
            locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener = null;
            callback.onFailedRequest(e.getMessage());
        }
    }

    public void stopLocationUpdates() {
        if (listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }

    // GPS needs fine location; the network provider does with either.
    private String provider() {
        if (isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
