/*
 * Holds a booking ID, driver, vehicle and zone IDs and a vehicle position as a bean whose toMap
 * method turns them into a string-keyed map.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class TakeTrip {
    /**
     * The IDs are primitives, so an unset ID reads as 0 rather than null; only VehLat and VehLong
     * can be null.
     */
    long BookingId;
    int DriverId;
    int VehicleId;
    int ZoneId;
    Double VehLat;
    Double VehLong;

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("BookingId",BookingId);
        result.put("DriverId",DriverId);
        result.put("VehicleId",VehicleId);
        result.put("ZoneId",ZoneId);
        result.put("VehLat",VehLat);
        result.put("VehLat",VehLat);
        result.put("VehLong",VehLong);

        return result;

    }

    public long getBookingId() {
        return BookingId;
    }

    public void setBookingId(long bookingId) {
        BookingId = bookingId;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public void setZoneId(int zoneId) {
        ZoneId = zoneId;
    }

    public Double getVehLat() {
        return VehLat;
    }

    public void setVehLat(Double vehLat) {
        VehLat = vehLat;
    }

    public Double getVehLong() {
        return VehLong;
    }

    public void setVehLong(Double vehLong) {
        VehLong = vehLong;
    }
}
