// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): screen pixels and points through the Web Mercator projection of the camera's zoom
// (256 pixels for the world at zoom 0), the camera target at the centre of a view of the given size.
package com.google.android.gms.maps;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256.0 * Math.pow(2.0, camera.zoom);
    }

    private double[] toWorld(LatLng latLng) {
        double x = (latLng.longitude + 180.0) / 360.0;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{x * worldSize(), y * worldSize()};
    }

    @NonNull
    public Point toScreenLocation(LatLng location) {
        double[] p = toWorld(location);
        double[] c = toWorld(camera.target);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0), (int) Math.round(p[1] - c[1] + height / 2.0));
    }

    @NonNull
    public LatLng fromScreenLocation(Point point) {
        double[] c = toWorld(camera.target);
        double x = (c[0] + point.x - width / 2.0) / worldSize();
        double y = (c[1] + point.y - height / 2.0) / worldSize();
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    @NonNull
    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
