/*
 * Holds a zone boundary as a list of LatLong points. It can hand the points back in a map through
 * toMap or convert them into map-library LatLng objects.
 */
package com.belvito.christianiataxidriver.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.Exclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Polygon {
    public ArrayList<LatLong> latlngs;
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("latlngs", latlngs);
        return result;
    }

    /**
     * Builds a fresh list on each call, keeping point order and passing Lat then Lng. A null
     * latlngs throws NullPointerException in the loop.
     */
    public ArrayList<LatLng> getLatLongsList() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLong latLong : latlngs) {
            latLngs.add(new LatLng(latLong.Lat, latLong.Lng));
        }
        return latLngs;
    }

}
