// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): a camera move, worked out from the position the camera has.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
