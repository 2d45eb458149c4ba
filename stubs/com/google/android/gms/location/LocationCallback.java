// Stand-in for the fused location provider of play-services-location (served, but it needs Google Play
// services on the device, which Robolectric has not, so it never gives a position there): told of each new position.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
