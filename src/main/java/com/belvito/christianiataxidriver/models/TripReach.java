/*
 * Carries a tour id together with the vehicle's latitude, longitude, zone id and meter reading.
 * The values are set through setters, and toMap copies all five into a new map keyed by the field
 * names.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class TripReach {
    int TourId;
    double VehLat;
    double VehLng;
    Integer VehZoneId;
    double MeterReading;


    /**
     * Unset primitives appear as 0 and an unset VehZoneId appears as a null value. The int TourId
     * is boxed as an Integer, unlike the long used in TripEnd.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("TourId", TourId);

        result.put("VehLat", VehLat);
        result.put("VehLng", VehLng);
        result.put("VehZoneId", VehZoneId);
        result.put("MeterReading", MeterReading);

        return result;
    }

    public int getTourId() {
        return TourId;
    }

    public void setTourId(int tourId) {
        TourId = tourId;
    }

    public double getVehLat() {
        return VehLat;
    }

    public void setVehLat(double vehLat) {
        VehLat = vehLat;
    }

    public double getVehLng() {
        return VehLng;
    }

    public void setVehLng(double vehLng) {
        VehLng = vehLng;
    }

    public Integer getVehZoneId() {
        return VehZoneId;
    }

    public void setVehZoneId(Integer vehZoneId) {
        VehZoneId = vehZoneId;
    }

    public double getMeterReading() {
        return MeterReading;
    }

    public void setMeterReading(double meterReading) {
        MeterReading = meterReading;
    }
}
