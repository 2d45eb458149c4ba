/*
 * Carries a tour id, a new drop address and the vehicle's position, and flattens them into a map
 * with toMap for a caller to send or store.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class AddressUpdateModel {
    int TourId;
    String DropAddress;
    double VehLat;
    double VehLng;

    /**
     * Exclude tells Firebase's object mapper to skip this method. The keys match the field names.
     * Unset numeric fields appear as 0 and 0.0 because they are primitives, while DropAddress may
     * be null.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("TourId", TourId);
        result.put("VehLat", VehLat);
        result.put("VehLng", VehLng);
        result.put("DropAddress", DropAddress);
        return result;
    }

    public int getTourId() {
        return TourId;
    }

    public void setTourId(int tourId) {
        TourId = tourId;
    }

    public String getDropAddress() {
        return DropAddress;
    }

    public void setDropAddress(String dropAddress) {
        DropAddress = dropAddress;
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
}
