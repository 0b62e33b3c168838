// Stand-in for PermissionMadeEasy (com.somesh.permissionmadeeasy): the permission groups the app asks
// for. LOCATION stands for fine location alone, as the callers compare the granted list with
// {ACCESS_FINE_LOCATION}.
package com.somesh.permissionmadeeasy.enums;

import android.Manifest;

public enum Permission {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    CAMERA(Manifest.permission.CAMERA);

    private final String[] manifestPermissions;

    Permission(String... manifestPermissions) {
        this.manifestPermissions = manifestPermissions;
    }

    public String[] getManifestPermissions() {
        return manifestPermissions;
    }
}
