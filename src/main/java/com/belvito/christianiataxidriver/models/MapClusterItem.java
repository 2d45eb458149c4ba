/*
 * Wraps a map marker's position, title, snippet and icon as a ClusterItem so the maps clustering
 * library can group it. Both constructors copy these values out of a MarkerOptions once, and the
 * second one also tags the item with an integer Id. Later changes to that MarkerOptions do not
 * reach the item.
 */
package com.belvito.christianiataxidriver.models;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

public class MapClusterItem implements ClusterItem {
    private LatLng mPosition;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    private int Id;


    /**
     * Id stays 0 with this constructor, so items built this way cannot be told apart by getId.
     */
    public MapClusterItem(MarkerOptions markerOptions) {
        mPosition = markerOptions.getPosition();
        title = markerOptions.getTitle();
        snippet = markerOptions.getSnippet();
        icon = markerOptions.getIcon();
    }

    public MapClusterItem(int id,MarkerOptions markerOptions) {
        Id = id;
        mPosition = markerOptions.getPosition();
        title = markerOptions.getTitle();
        snippet = markerOptions.getSnippet();
        icon = markerOptions.getIcon();
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * Replaces the position that getPosition reports to the clusterer. Title and snippet have no
     * setters and keep their constructor values.
     */
    public void setPosition(LatLng mPosition) {
        this.mPosition = mPosition;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
