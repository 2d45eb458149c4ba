// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): how an area is to look.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Appends outline points in call order, keeping duplicates, and records colours, width and
 * visibility for chaining. Unset values stay at fill 0, black stroke, width 10 and visible.
 * getPoints returns the internal list itself, so changing that list changes these options.
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10.0f;
    private boolean visible = true;

    @NonNull
    public PolygonOptions add(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    @NonNull
    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    @NonNull
    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    @NonNull
    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    @NonNull
    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    @NonNull
    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @NonNull
    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }
}
