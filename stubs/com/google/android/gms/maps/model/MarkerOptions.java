// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): how a marker is to look.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Each setter only records its value and returns this for chaining, and nothing is checked. Unset
 * values stay at anchor (0.5, 1), alpha 1, visible, rotation 0, not flat, and a null position,
 * title, snippet and icon.
 */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float rotation;
    private boolean flat;
    private float alpha = 1.0f;
    private boolean visible = true;
    private float zIndex;

    @NonNull
    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    @NonNull
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    @NonNull
    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @NonNull
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    @NonNull
    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    @NonNull
    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    @NonNull
    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    @NonNull
    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @NonNull
    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getZIndex() {
        return zIndex;
    }
}
