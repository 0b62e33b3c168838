/*
 * Ensures location permission is held and fills the shared latitude, longitude and accuracy
 * strings in ResponseString. On creation it asks for fine and coarse permission with request code
 * 11, or goes straight to getlocation if both are already held; the permission result callback
 * retries getlocation once both are granted. When any stored value is empty, getlocation first
 * tries the last known coarse fix. If there is none, it creates an EasyLocationUtility and
 * requests one live update, which stops itself after the first fix or failure.
 * locationUpdatesActive tracks whether that update is pending so onDestroy can stop it.
 */
package com.norvalia;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.norvalia.BeansLib.ResponseString;
import com.dmgdesignuk.locationutils.easylocationutility.EasyLocationUtility;
import com.dmgdesignuk.locationutils.easylocationutility.LocationRequestCallback;
import com.somesh.permissionmadeeasy.enums.Permission;
import com.somesh.permissionmadeeasy.helper.PermissionHelper;
import com.somesh.permissionmadeeasy.intefaces.PermissionListener;

import java.util.ArrayList;

public class LocationPermissionActivity extends AppCompatActivity implements  PermissionListener
{
    String[] PERMISSIONS;
    private EasyLocationUtility locationUtility;
    private PermissionHelper permissionHelper;
    private boolean locationUpdatesActive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applySystemBarPadding(this);

        checkPermissionLocation();
    }




    void checkPermissionLocation() {
        // Kept in a field because onRequestPermissionsResult checks this same array again instead
        // of reading the arrays passed to it.
        PERMISSIONS = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        if (!BasePage.hasPermissions(this, PERMISSIONS)) {
            // The answer arrives asynchronously in onRequestPermissionsResult, which re-checks
            // PERMISSIONS rather than the request code.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 11);

        } else {
            getlocation();
        }

    }



    /**
     * If any given permission is missing, asks through PermissionHelper with code 5000. Otherwise,
     * once the utility reports permission, it starts live updates. It needs locationUtility to be
     * non-null, which getlocation ensures by creating it just before calling.
     */
    private void requestPermission(String[] permissions)
    {
        if (!BasePage.hasPermissions(this, permissions)) {
            permissionHelper = PermissionHelper.Builder().with(this).requestCode(5000).setPermissionResultCallback(this).askFor(Permission.LOCATION)
                    .rationalMessage("Permissions are required for app to work properly").build();
            permissionHelper.requestPermissions();
        }
        else {

            if (locationUtility.permissionIsGranted()) {
                //checkDeviceSettings(int requestCode) 0 if you don't want to force user. 1 if you want to force user for enabling location
                locationUtility.checkDeviceSettings(1);
                // Set before the request starts, so onDestroy stops updates even if the activity
                // closes before any result arrives.
                locationUpdatesActive = true;
                locationUtility.getCurrentLocationUpdates(new LocationRequestCallback() {
                    @Override
                    public void onLocationResult(Location location) {
                        ResponseString.setLatitude(String.valueOf(location.getLatitude()));
                        ResponseString.setLongitude(String.valueOf(location.getLongitude()));
                        ResponseString.setAccurcy(String.valueOf(location.getAccuracy()));

                        //Important - Stop location updates once you get it
                        locationUtility.stopLocationUpdates();
                        locationUpdatesActive = false;
                    }

                    @Override
                    public void onFailedRequest(String result) {
                        // A failure also stops updates and clears the flag, so at most one attempt
                        // runs per call.
                        locationUtility.stopLocationUpdates();
                        locationUpdatesActive = false;
                    }
                });
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state rather than grantResults; if the user denied, nothing
        // further happens and no location is stored.
        if (BasePage.hasPermissions(this, PERMISSIONS)) {
            getlocation();
        }
    }

    /**
     * Returns early unless both fine and coarse permission are granted. It acts only when any of
     * the three stored strings is empty, so once all three are saved they are reused and not
     * refreshed on later visits.
     */
    private void getlocation()
    {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        else
        {
            if(ResponseString.getLatitude().isEmpty()|| ResponseString.getLongitude().isEmpty() || ResponseString.getAccurcy().isEmpty())
            {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                Criteria crit = new Criteria();
                // Coarse accuracy with no cost allowed guides getBestProvider, and passing false
                // lets it choose a provider even if disabled; getLastKnownLocation returns a
                // cached fix without waiting, or null when there is none.
                crit.setAccuracy(Criteria.ACCURACY_COARSE);
                crit.setCostAllowed(false);
                Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(crit, false));

                if (location != null) {
                    double lati = location.getLatitude();
                    double longi = location.getLongitude();
                    float acuru = location.getAccuracy();

                    // Concatenation with "" stores the values as text, for example an accuracy of
                    // 12.5f becomes "12.5".
                    ResponseString.setLongitude(longi + "");
                    ResponseString.setLatitude(lati + "");
                    ResponseString.setAccurcy(acuru + "");
                }else {
                    //init location request
                    locationUtility = new EasyLocationUtility(this);
                    // The field is replaced with a one-element fine-location array, and later
                    // onRequestPermissionsResult checks use this narrower array.
                    PERMISSIONS = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                    };
                    requestPermission(PERMISSIONS);
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // The flag is only set after locationUtility was created, so when it is true the utility
        // is non-null and can be stopped.
        if (locationUpdatesActive) {
            locationUtility.stopLocationUpdates();
            locationUpdatesActive = false;
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, ArrayList<String> deniedPermissionList) {

    }
}
