// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): told when the map can be used.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
