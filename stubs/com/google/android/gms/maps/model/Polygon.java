// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): an area drawn on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final Runnable onRemove;
    private List<LatLng> points;
    private int fillColor;
    private int strokeColor;
    private boolean visible;

    public Polygon(PolygonOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        // Stroke width from the options is not kept, unlike the SDK polygon, which keeps and
        // reports it.
        points = new ArrayList<>(options.getPoints());
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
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

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
