/*
 * Holds one shift summary (an ID, a vehicle shift ID, a tour count, a fare and shift times) as a
 * Serializable bean with accessors. Its toMap method copies the ID, tours, fare and times into a
 * string-keyed map.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java serialization works here because each field type (Long, Integer, Double and String) is
 * itself Serializable; a field of another type would need to be Serializable too, or
 * ObjectOutputStream throws NotSerializableException. No serialVersionUID is declared, so the JVM
 * computes one from the class shape, and changing the fields stops older serialized copies from
 * being read.
 */
public class ShiftReportsModel implements Serializable {
    Long Id;
    Integer Tours;
    Integer VehicleShiftId;
    Double Fare;
    String ShiftTime;
    String ShiftStartTime;
    String ShiftEndTime;
    String Trackingcode;

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("Id",Id);
        result.put("VehicleShiftId",VehicleShiftId);
        result.put("Tours",Tours);
        result.put("Fare",Fare);
        result.put("ShiftTime",ShiftTime);
        result.put("ShiftStartTime",ShiftStartTime);
        result.put("ShiftEndTime",ShiftEndTime);
        return result;

    }
    public String getShiftTime() {
        return ShiftTime;
    }

    public String getTrackingcode() {
        return Trackingcode;
    }

    public void setShiftTime(String shiftTime) {
        ShiftTime = shiftTime;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Integer getVehicleShiftId() {
        return VehicleShiftId;
    }

    public void setVehicleShiftId(Integer vehicleShiftId) {
        VehicleShiftId = vehicleShiftId;
    }

    public Integer getTours() {
        return Tours;
    }

    public void setTours(Integer tours) {
        Tours = tours;
    }

    public Double getFare() {
        return Fare;
    }

    public void setFare(Double fare) {
        Fare = fare;
    }

    public String getShiftStartTime() {
        return ShiftStartTime;
    }

    public void setShiftStartTime(String shiftStartTime) {
        ShiftStartTime = shiftStartTime;
    }

    public String getShiftEndTime() {
        return ShiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        ShiftEndTime = shiftEndTime;
    }
}
