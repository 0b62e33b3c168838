// Stand-in for PermissionMadeEasy (com.somesh.permissionmadeeasy): told which of the asked-for
// permissions were granted and which were denied.
package com.somesh.permissionmadeeasy.intefaces;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionsGranted(int requestCode, ArrayList<String> acceptedPermissionList);

    void onPermissionsDenied(int requestCode, ArrayList<String> deniedPermissionList);
}
