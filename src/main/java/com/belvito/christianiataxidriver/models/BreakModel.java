/*
 * Records one break entry for a driver, vehicle and shift, with the vehicle's position, meter
 * reading, status and chosen break option. toMap flattens it into a map.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class BreakModel {
    /**
     * Boxed, so each may be null until set and then appears as a null value in toMap.
     */
    Integer Id, DriverId, VehicleId, ShiftId;
    Double VehLong, VehLat;
    Boolean Status;
    /**
     * Primitive, so it is always present in the map, as 0.0 if never set.
     */
    double MeterReading;
    Integer BreakOptionId;

    /**
     * Exclude tells Firebase's mapper to skip this method. Keys match the field names, and all
     * nine fields are included, with VehLat and VehLong under their own names.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("Id", Id);
        result.put("DriverId", DriverId);
        result.put("VehicleId", VehicleId);
        result.put("Status", Status);
        result.put("VehLat", VehLat);
        result.put("VehLong", VehLong);
        result.put("MeterReading", MeterReading);
        result.put("ShiftId", ShiftId);
        result.put("BreakOptionId", BreakOptionId);
        return result;
    }

    public Integer getShiftId() {
        return ShiftId;
    }

    public void setShiftId(Integer shiftId) {
        ShiftId = shiftId;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    /**
     * Returns a Boolean that may be null; unboxing it in a condition throws NullPointerException
     * when it is unset.
     */
    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    public Integer getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        VehicleId = vehicleId;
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

    public double getMeterReading() {
        return MeterReading;
    }

    public void setMeterReading(double meterReading) {
        MeterReading = meterReading;
    }

    public Integer getBreakOptionId() {
        return BreakOptionId;
    }

    public void setBreakOptionId(Integer breakOptionId) {
        BreakOptionId = breakOptionId;
    }
}
