package com.belvito.christianiataxidriver.util;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/**
 * Interpolators are used to calculate the next animation step between two latlng pairs.
 */
public interface LatLngInterpolator {

    /**
     * A fraction of 0 yields from and 1 yields to; values in between move proportionally.
     */
    LatLng interpolate(float fraction, LatLng from, LatLng to);

    class Linear implements LatLngInterpolator {

        /**
         * Interpolates linearly between two latlng pairs.
         *
         * @param fraction step factor calculated by the animator for the animation between the current and next points.
         * @param a        current position point
         * @param b        next position point
         * @return interpolated latlng
         */
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // Example: latitude 10 to 20 at fraction 0.25 gives 12.5. Longitude is not wrapped, so
            // 179 to -179 travels across 358 degrees.
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lng = (b.longitude - a.longitude) * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class LinearFixed implements LatLngInterpolator {

        /**
         * Linear interpolation that takes the shorter way across the 180th meridian.
         *
         * @param fraction step factor calculated by the animator for the animation between the current and next points.
         * @param a        current latlng position
         * @param b        destination latlng position
         * @return Interpolation between the points
         */
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = a.latitude + fraction * (b.latitude - a.latitude);
            double lng = b.longitude - a.longitude;

            // Take the shortest path across the 180th meridian.
            if (Math.abs(lng) > 180) {
                lng = lng - (Math.signum(lng) * 360);
            }
            lng = a.longitude + fraction * lng;

            return new LatLng(lat, lng);
        }
    }

    class Spherical implements LatLngInterpolator {

        /*
         * Spherical linear interpolation (slerp).
         */
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {

            double fromLat = toRadians(from.latitude);
            double fromLng = toRadians(from.longitude);
            double toLat = toRadians(to.latitude);
            double toLng = toRadians(to.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Computation of the angle.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = Math.sin(angle);
            // The angle is nearly zero for coinciding points and nearly π for antipodal ones. Both
            // would divide by almost zero, so from is returned.
            if (sinAngle < 1E-6) {
                return from;
            }
            // Slerp weights: fraction 0 gives a=1 and b=0, which is exactly from.
            double a = Math.sin((1 - fraction) * angle) / sinAngle;
            double b = Math.sin(fraction * angle) / sinAngle;

            // Blends both points as unit-sphere Cartesian vectors, then converts back to latitude
            // and longitude.
            double x = a * cosFromLat * cos(fromLng) + b * cosToLat * cos(toLng);
            double y = a * cosFromLat * sin(fromLng) + b * cosToLat * sin(toLng);
            double z = a * Math.sin(fromLat) + b * Math.sin(toLat);

            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        /**
         * Central angle in radians, from 0 to π.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLngi = fromLng - toLng;
            return 2 * Math.asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLngi / 2), 2)));
        }
    }
}
