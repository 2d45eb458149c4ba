/*
 * Describes a named zone with an id and a list of points stored as one comma-separated string of
 * alternating latitude and longitude values.
 */
package com.belvito.christianiataxidriver.models;

import com.belvito.christianiataxidriver.util.DataTypeConversionUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.Exclude;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Zone implements Serializable {
    public int Id;
    public String Name;
    public String LatLngs;

    public Zone() {

    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        // The id is stored under the key "ID", not "Id" as the field is spelled.
        result.put("ID", Id);
        result.put("Name", Name);
        result.put("LatLngs", LatLngs);
        return result;
    }

    /**
     * Pairs consecutive values, so "55.6,12.5,55.7,12.6" splits into 4 tokens and yields the 2
     * points (55.6,12.5) and (55.7,12.6). Expects a non-null LatLngs with an even number of
     * values. split drops trailing empty tokens, so a trailing comma adds nothing.
     */
    public LatLng[] getLatLongs() {
        String[] geo = LatLngs.split(",");
        LatLng[] geoLatLngs = new LatLng[geo.length / 2];
        for (int index = 0; index < geo.length; index = index + 2) {
            geoLatLngs[index / 2] = new LatLng(DataTypeConversionUtil.INSTANCE.stringToDouble(geo[index]), DataTypeConversionUtil.INSTANCE.stringToDouble(geo[index + 1]));
        }
        return geoLatLngs;
    }
}
