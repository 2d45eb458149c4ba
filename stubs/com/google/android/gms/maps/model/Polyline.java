// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): a line drawn on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final Runnable onRemove;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean visible;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        // Geodesic from the options is not kept, unlike the SDK polyline, which keeps and reports
        // it.
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        visible = options.isVisible();
    }

    public void remove() {
        onRemove.run();
    }

    @NonNull
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
