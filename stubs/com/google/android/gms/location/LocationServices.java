// Stand-in for the fused location provider of play-services-location (served, but it needs Google Play
// services on the device, which Robolectric has not, so it never gives a position there): the entry point.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
