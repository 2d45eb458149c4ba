/*
 * Holds the end-of-trip data for one trip: distances, times, fare amounts, drop location, vehicle
 * position and passenger time and distance splits. Gson reads and writes the annotated fields
 * under the same names. Trip.setTripStop fills or reads a subset of them, and toMap copies the
 * stop data into a key/value map for code using the Firebase database library. Most numeric fields
 * are primitives, so an unset value reads as 0 rather than null.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities;

import com.google.firebase.database.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class TripStop {
    /**
     * TourId is a long here, while Trip keeps its own tourId as a String that setTripStop does not
     * copy. This field therefore stays 0 unless setTourId is called or the JSON supplies it.
     */
    @SerializedName("TourId")
    long TourId;

    @SerializedName("TripEndKM")
    double TripEndKM;

    @SerializedName("TotalTripTime")
    int TotalTripTime;

    /**
     * MeterReading, PartialPaymentAmount, VehLat, VehLng, VehZoneId and the four
     * with/without-passenger fields have no flat counterpart in Trip. They are reachable only
     * through this object.
     */
    @SerializedName("MeterReading")
    double MeterReading;

    @SerializedName("TripAmount")
    double TripAmount;

    @SerializedName("PartialPaymentAmount")
    double PartialPaymentAmount;

    @SerializedName("TripDiscount")
    double TripDiscount;

    @SerializedName("TripExtra")
    double TripExtra;

    @SerializedName("DriverId")
    int DriverId;

    @SerializedName("VehicleId")
    int VehicleId;

    /**
     * FareTypeId, VehZoneId and DropZoneId are Integer, so unlike the primitive fields they can
     * hold null, and they appear as null values in toMap.
     */
    @SerializedName("FareTypeId")
    Integer FareTypeId;

    @SerializedName("VehLat")
    double VehLat;

    @SerializedName("VehLng")
    double VehLng;

    @SerializedName("VehZoneId")
    Integer VehZoneId;

    @SerializedName("WithPassengerTime")
    int WithPassengerTime;

    @SerializedName("WithoutPassengerTime")
    int WithoutPassengerTime;

    @SerializedName("WithPassengerKM")
    double WithPassengerKM;

    @SerializedName("WithoutPassengerKM")
    double WithoutPassengerKM;

    @SerializedName("DropAddress")
    String DropAddress;

    @SerializedName("DropZoneId")
    Integer DropZoneId;

    public Boolean IsTripCurrent = true;

    public Boolean IsUpdateOnServer = false;

    /**
     * This field is public with no accessor. Gson writes it as IsFixedPrice, but it is the one
     * annotated field that toMap does not include.
     */
    @SerializedName("IsFixedPrice")
    public boolean isFixedPrice = false;

    public int getWithPassengerTime() {
        return WithPassengerTime;
    }

    public void setWithPassengerTime(int withPassengerTime) {
        WithPassengerTime = withPassengerTime;
    }

    public int getWithoutPassengerTime() {
        return WithoutPassengerTime;
    }

    public void setWithoutPassengerTime(int withoutPassengerTime) {
        WithoutPassengerTime = withoutPassengerTime;
    }

    public double getWithPassengerKM() {
        return WithPassengerKM;
    }

    public void setWithPassengerKM(double withPassengerKM) {
        WithPassengerKM = withPassengerKM;
    }

    public double getWithoutPassengerKM() {
        return WithoutPassengerKM;
    }

    public void setWithoutPassengerKM(double withoutPassengerKM) {
        WithoutPassengerKM = withoutPassengerKM;
    }

    public Boolean getTripCurrent() {
        return IsTripCurrent;
    }

    public void setTripCurrent(Boolean tripCurrent) {
        IsTripCurrent = tripCurrent;
    }

    public Boolean getUpdateOnServer() {
        return IsUpdateOnServer;
    }

    public void setUpdateOnServer(Boolean updateOnServer) {
        IsUpdateOnServer = updateOnServer;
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

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("TripEndKM", this.TripEndKM);
        result.put("VehicleId", this.VehicleId);
        result.put("TourId", this.TourId);
        result.put("TripAmount", this.TripAmount);
        result.put("PartialPaymentAmount", this.PartialPaymentAmount);
        result.put("TripDiscount", this.TripDiscount);
        result.put("VehLat", this.VehLat);
        result.put("VehLng", this.VehLng);
        // HashMap accepts null values, so keys such as VehZoneId, DropZoneId, DropAddress and
        // FareTypeId are always present, even when their value is null.
        result.put("VehZoneId", this.VehZoneId);
        result.put("MeterReading", this.MeterReading);
        result.put("TripExtra", this.TripExtra);
        result.put("TotalTripTime", this.TotalTripTime);
        result.put("DropAddress", this.DropAddress);
        result.put("DropZoneId", this.DropZoneId);
        result.put("FareTypeId", this.FareTypeId);
        result.put("DriverId", this.DriverId);
        result.put("WithPassengerTime", this.WithPassengerTime);
        result.put("WithoutPassengerTime", this.WithoutPassengerTime);
        result.put("WithPassengerKM", this.WithPassengerKM);
        result.put("WithoutPassengerKM", this.WithoutPassengerKM);
        return result;
    }
}
