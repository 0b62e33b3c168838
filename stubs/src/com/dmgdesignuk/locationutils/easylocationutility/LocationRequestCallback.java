// Stand-in for EasyLocationUtility (com.dmgdesignuk.locationutils): receives each location fix, or
// the reason why no updates can be had.
package com.dmgdesignuk.locationutils.easylocationutility;

import android.location.Location;

public interface LocationRequestCallback {

    void onLocationResult(Location location);

    void onFailedRequest(String result);
}
