/*
 * Interpolates a map position between two LatLng points by a fraction; LinearFixed blends latitude
 * linearly and wraps the longitude difference to cross the 180th meridian the short way.
 */
package com.belvito.christianiataxidriver.ui.widgets;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolatorNew {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearFixed implements LatLngInterpolatorNew {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // For longitudes 170 and -170 the delta -340 becomes 20, so fraction 0.5 gives
                // 180.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
