/*
 * Describes one zone (category, manual flag, name, neighbour and zone ids, boundary) and copies
 * those values into a map keyed by the field names through toMap.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class NearestZone {
    public int CategoryId;
    public boolean isManual;
    public String Name;
    public int NeighbourId;
    public int ZoneId;
    public Polygon Polygons;



    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("CategoryId", CategoryId);
        result.put("isManual", isManual);
        result.put("Name", Name);
        result.put("NeighbourId", NeighbourId);
        result.put("ZoneId", ZoneId);
        // Puts the Polygon object itself, not the result of Polygon.toMap. The value is null if no
        // boundary was set.
        result.put("Polygons", Polygons);

        return result;
    }

}
