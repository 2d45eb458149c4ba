/*
 * Collects the values reported when a trip ends: odometer and meter readings, the amounts charged,
 * discounted, added as extra and partly paid, the vehicle position and zone, the drop address and
 * zone, the fare type and the trip time. Fields are filled through setters, and then toMap copies
 * all sixteen of them into a map keyed by the field names, ready to be written as one record. Most
 * fields are primitives and default to 0 when never set. The three Integer fields and the String
 * field default to null.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class TripEnd {

    double TripEndKM;
    int VehicleId;
    int DriverId;
    /**
     * TourId is a long here, while TripReach holds its tour id as an int.
     */
    long TourId;

    double TripAmount;
    double PartialPaymentAmount;
    double TripDiscount;
    double VehLat;
    double VehLng;
    double MeterReading;
    double TripExtra;
    Integer DropZoneId;
    Integer FareTypeId;
    int TotalTripTime;
    String DropAddress;
    Integer VehZoneId;



    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("TripEndKM", TripEndKM);
        result.put("VehicleId", VehicleId);
        result.put("TourId", TourId);

        result.put("TripAmount", TripAmount);
        result.put("PartialPaymentAmount", PartialPaymentAmount);
        result.put("TripDiscount", TripDiscount);
        result.put("VehLat", VehLat);
        result.put("VehLng", VehLng);
        result.put("VehZoneId", VehZoneId);
        result.put("MeterReading", MeterReading);
        result.put("TripExtra", TripExtra);
        result.put("TotalTripTime", TotalTripTime);
        result.put("DropAddress", DropAddress);
        result.put("DropZoneId", DropZoneId);
        result.put("FareTypeId", FareTypeId);
        // DriverId is put last, but HashMap keeps no insertion order, so the order of keys in the
        // map is unspecified.
        result.put("DriverId",DriverId);
        return result;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public Integer getFareTypeId() {
        return FareTypeId;
    }

    public void setFareTypeId(Integer fareTypeId) {
        FareTypeId = fareTypeId;
    }

    public String getDropAddress() {
        return DropAddress;
    }

    public void setDropAddress(String dropAddress) {
        DropAddress = dropAddress;
    }

    public Integer getDropZoneId() {
        return DropZoneId;
    }

    public void setDropZoneId(Integer dropZoneId) {
        DropZoneId = dropZoneId;
    }

    public double getTripExtra() {
        return TripExtra;
    }

    public void setTripExtra(double tripExtra) {
        TripExtra = tripExtra;
    }

    public int getTotalTripTime() {
        return TotalTripTime;
    }

    public void setTotalTripTime(int totalTripTime) {
        TotalTripTime = totalTripTime;
    }




    public double getTripEndKM() {
        return TripEndKM;
    }

    public void setTripEndKM(double tripEndKM) {
        TripEndKM = tripEndKM;
    }


    public double getTripAmount() {
        return TripAmount;
    }

    public void setTripAmount(double tripAmount) {
        TripAmount = tripAmount;
    }


    public double getTripDiscount() {
        return TripDiscount;
    }

    public void setTripDiscount(double tripDiscount) {
        TripDiscount = tripDiscount;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public long getTourId() {
        return TourId;
    }

    public void setTourId(long tourId) {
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

    public double getPartialPaymentAmount() {
        return PartialPaymentAmount;
    }

    public void setPartialPaymentAmount(double partialPaymentAmount) {
        PartialPaymentAmount = partialPaymentAmount;
    }
}
