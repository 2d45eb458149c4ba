// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): nothing is to be loaded before the stand-in map is used.
package com.google.android.gms.maps;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0, the Play services code for success. */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
