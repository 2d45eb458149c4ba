// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): the smallest box holding the points given to its builder.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Corners are kept as given, unlike the SDK, which throws IllegalArgumentException when the
     * southwest latitude is north of the northeast latitude.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        boolean inLatitude = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
        double w = southwest.longitude;
        double e = northeast.longitude;
        double lng = point.longitude;
        boolean inLongitude = w <= e ? w <= lng && lng <= e : w <= lng || lng <= e;
        return inLatitude && inLongitude;
    }

    @NonNull
    public LatLng getCenter() {
        double e = northeast.longitude < southwest.longitude ? northeast.longitude + 360.0 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, (southwest.longitude + e) / 2.0);
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        @NonNull
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            if (Double.isNaN(west)) {
                west = point.longitude;
                east = point.longitude;
            } else if (!new LatLngBounds(new LatLng(south, west), new LatLng(north, east)).contains(new LatLng(point.latitude, point.longitude))) {
                // Grow towards the side that adds the least longitude.
                double growWest = ((west - point.longitude) % 360.0 + 360.0) % 360.0;
                double growEast = ((point.longitude - east) % 360.0 + 360.0) % 360.0;
                if (growWest < growEast) west = point.longitude;
                else east = point.longitude;
            }
            return this;
        }

        @NonNull
        public LatLngBounds build() {
            if (Double.isNaN(west)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
