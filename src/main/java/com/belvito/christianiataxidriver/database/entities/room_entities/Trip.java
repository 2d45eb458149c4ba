/*
 * Holds one taxi trip in two shapes at once: flat start and stop fields, and nested TripStart and
 * TripStop objects, plus address, logs and payments. Gson maps the annotated fields to JSON keys,
 * and the class is Serializable with a pinned serialVersionUID. setStartTrip and setTripStop
 * reconcile the two shapes, and each picks its direction only from whether its nested object is
 * null. The first call on a flat-filled Trip builds the nested object; every later call copies the
 * nested values back over the flat fields. Two public flags keep local status beside the trip
 * data.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Trip implements Serializable {

    /**
     * Start-side fields, from here through PickZoneId, are mirrored to and from tripStart by
     * setStartTrip. They carry no annotations, so with Gson's default naming their JSON keys are
     * the field names as written. The boxed types use null for unset, while DriverId, VehicleId
     * and VehicleTypeId are int and default to 0.
     */
    Integer BookingId;

    Double TripStartKM;

    int DriverId;

    int VehicleId;

    int VehicleTypeId;

    Integer NoofPassengers;

    Integer ShiftId;

    String PickAddress;

    Integer PickZoneId;

    /**
     * Stop-side fields, from here through FareTypeId, are mirrored to and from tripStop by
     * setTripStop. A null here means the value was never set, and that value is skipped when a
     * TripStop is built.
     */
    Integer TotalTripTime;

    Double TripEndKM;

    Double TripAmount;

    Double TripDiscount;

    Double TripExtra;

    String DropAddress;

    Integer DropZoneId;

    Integer FareTypeId;

    /**
     * Local identifier, null until setId is called. Unlike the fields that follow, it has no Gson
     * annotations.
     */
    private Long id = null;

    @Expose
    @SerializedName("TempId")
    private String tempId;

    @Expose
    @SerializedName("TourId")
    private String tourId;

    @Expose
    @SerializedName("TripStartDate")
    private String tripStartDate;

    @Expose
    @SerializedName("TripEndDate")
    private String tripEndDate;

    @Expose
    @SerializedName("TripAddress")
    private TripAddress tripAddress;

    @Expose
    @SerializedName("WastedTripReasonId")
    private Integer wastedTripReasonId;

    @Expose
    @SerializedName("TripType")
    private Integer tripType;

    @Expose
    @SerializedName("IsComplete")
    private Boolean isComplete;

    @SerializedName("TripStart")
    private TripStart tripStart;

    @Expose
    @SerializedName("TripStop")
    private TripStop tripStop;

    /**
     * Explicitly null until it is set or parsed, so callers that iterate getTripLogs() must check
     * for null first.
     */
    @Expose
    @SerializedName("TripLogs")
    private List<TripLog> tripLogs = null;

    @Expose
    @SerializedName("PaymentModel")
    private List<Payment> payments;

    public boolean IsTripCurrent = true;

    public boolean IsUpdateOnServer = false;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public Integer getBookingId() {
        return BookingId;
    }

    public void setBookingId(Integer bookingId) {
        BookingId = bookingId;
    }

    public Double getTripStartKM() {
        return TripStartKM;
    }

    public void setTripStartKM(Double tripStartKM) {
        TripStartKM = tripStartKM;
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

    public int getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public Integer getNoofPassengers() {
        return NoofPassengers;
    }

    public void setNoofPassengers(Integer noofPassengers) {
        NoofPassengers = noofPassengers;
    }

    public Integer getShiftId() {
        return ShiftId;
    }

    public void setShiftId(Integer shiftId) {
        ShiftId = shiftId;
    }

    public String getPickAddress() {
        return PickAddress;
    }

    public void setPickAddress(String pickAddress) {
        PickAddress = pickAddress;
    }

    public Integer getPickZoneId() {
        return PickZoneId;
    }

    public void setPickZoneId(Integer pickZoneId) {
        PickZoneId = pickZoneId;
    }

    public Integer getTotalTripTime() {
        return TotalTripTime;
    }

    public void setTotalTripTime(Integer totalTripTime) {
        TotalTripTime = totalTripTime;
    }

    public Double getTripEndKM() {
        return TripEndKM;
    }

    public void setTripEndKM(Double tripEndKM) {
        TripEndKM = tripEndKM;
    }

    public Double getTripAmount() {
        return TripAmount;
    }

    public void setTripAmount(Double tripAmount) {
        TripAmount = tripAmount;
    }

    public Double getTripDiscount() {
        return TripDiscount;
    }

    public void setTripDiscount(Double tripDiscount) {
        TripDiscount = tripDiscount;
    }

    public Double getTripExtra() {
        return TripExtra;
    }

    public void setTripExtra(Double tripExtra) {
        TripExtra = tripExtra;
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

    public Integer getFareTypeId() {
        return FareTypeId;
    }

    public void setFareTypeId(Integer fareTypeId) {
        FareTypeId = fareTypeId;
    }


    public boolean isTripCurrent() {
        return IsTripCurrent;
    }

    public void setTripCurrent(boolean tripCurrent) {
        IsTripCurrent = tripCurrent;
    }

    public boolean isUpdateOnServer() {
        return IsUpdateOnServer;
    }

    public void setUpdateOnServer(boolean updateOnServer) {
        IsUpdateOnServer = updateOnServer;
    }

    /**
     * Returns the boxed value, which stays null when IsComplete was absent from the JSON and
     * setIsComplete was never called. Unboxing that null into a boolean throws
     * NullPointerException.
     */
    public Boolean isComplete() {
        return isComplete;
    }

    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public TripStart getTripStart() {
        return tripStart;
    }

    public void setTripStart(TripStart tripStart) {
        this.tripStart = tripStart;
    }

    public TripStop getTripStop() {
        return tripStop;
    }

    public void setTripStop(TripStop tripStop) {
        this.tripStop = tripStop;
    }

    public TripAddress getTripAddress() {
        return tripAddress;
    }

    public void setTripAddress(TripAddress tripAddress) {
        this.tripAddress = tripAddress;
    }

    public List<TripLog> getTripLogs() {
        return tripLogs;
    }

    public void setTripLogs(List<TripLog> tripLogs) {
        this.tripLogs = tripLogs;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTripStartDate() {
        return tripStartDate;
    }

    public void setTripStartDate(String tripStartDate) {
        this.tripStartDate = tripStartDate;
    }

    public String getTripEndDate() {
        return tripEndDate;
    }

    public void setTripEndDate(String tripEndDate) {
        this.tripEndDate = tripEndDate;
    }

    public Integer getWastedTripReasonId() {
        return wastedTripReasonId;
    }

    public void setWastedTripReasonId(Integer wastedTripReasonId) {
        this.wastedTripReasonId = wastedTripReasonId;
    }

    public Integer getTripType() {
        return tripType;
    }

    public void setTripType(Integer tripType) {
        this.tripType = tripType;
    }

    /**
     * Java deserialization compares this value with the one stored in the stream. Changing it
     * makes Trips serialized earlier unreadable, while keeping it lets compatible field changes
     * still load.
     */
    private static final long serialVersionUID = -5022991033160687047L;

    // Copies the flat start fields into tripStart, or restores them from an existing one.
    public void setStartTrip() {
        // Order of calls matters here. Suppose BookingId is 5 and tripStart is null: the call
        // builds tripStart with 5. If BookingId is then set to 7 and the method is called again,
        // the restore branch runs and BookingId goes back to 5.
        if (this.getTripStart() == null) {
            this.tripStart = new TripStart();
            this.tripStart.setBookingId(this.BookingId);
            this.tripStart.setTripStartKM(this.TripStartKM);
            this.tripStart.setDriverId(this.DriverId);
            this.tripStart.setVehicleId(this.VehicleId);
            this.tripStart.setVehicleTypeId(this.VehicleTypeId);
            this.tripStart.setNoofPassengers(this.NoofPassengers);
            this.tripStart.setShiftId(this.ShiftId);
            this.tripStart.setPickAddress(this.PickAddress);
            this.tripStart.setPickZoneId(this.PickZoneId);
        } else {
            // The restore branch runs when tripStart was supplied, for example parsed from JSON.
            // It overwrites all nine start fields with the nested values.
            this.BookingId = this.tripStart.getBookingId();
            this.TripStartKM = this.tripStart.getTripStartKM();
            this.DriverId = this.tripStart.getDriverId();
            this.VehicleId = this.tripStart.getVehicleId();
            this.VehicleTypeId = this.tripStart.getVehicleTypeId();
            this.NoofPassengers = this.tripStart.getNoofPassengers();
            this.ShiftId = this.tripStart.getShiftId();
            this.PickAddress = this.tripStart.getPickAddress();
            this.PickZoneId = this.tripStart.getPickZoneId();
        }
    }

    // Copies the flat stop fields into tripStop, or restores them from an existing one.
    // Unset values are skipped because most TripStop setters take primitives.
    public void setTripStop() {
        // As in setStartTrip, the null check alone picks the direction, so a second call always
        // restores. Skipped values keep TripStop's defaults: with TripEndKM null,
        // tripStop.getTripEndKM() returns 0.0.
        if (this.tripStop == null) {
            this.tripStop = new TripStop();
            if (this.TotalTripTime != null) {
                this.tripStop.setTotalTripTime(this.TotalTripTime);
            }
            if (this.TripEndKM != null) {
                this.tripStop.setTripEndKM(this.TripEndKM);
            }
            if (this.TripAmount != null) {
                this.tripStop.setTripAmount(this.TripAmount);
            }
            if (this.TripDiscount != null) {
                this.tripStop.setTripDiscount(this.TripDiscount);
            }
            if (this.TripExtra != null) {
                this.tripStop.setTripExtra(this.TripExtra);
            }
            if (this.DropAddress != null) {
                this.tripStop.setDropAddress(this.DropAddress);
            }
            if (this.DropZoneId != null) {
                this.tripStop.setDropZoneId(this.DropZoneId);
            }
            // FareTypeId is Integer on both sides, so it passes through even when null. DriverId
            // and VehicleId are int on both sides and cannot be null, so they need no guard.
            this.tripStop.setFareTypeId(this.FareTypeId);
            this.tripStop.setDriverId(this.DriverId);
            this.tripStop.setVehicleId(this.VehicleId);
        } else {
            // Most TripStop getters return primitives, which autobox into non-null wrappers. For
            // example, a TripStop whose TripAmount was never set restores TripAmount as 0.0, not
            // null. DriverId and VehicleId are not copied back. Stop data with no flat
            // counterpart, such as meter reading, coordinates and the passenger time and distance
            // splits, exists only in tripStop.
            this.TotalTripTime = this.tripStop.getTotalTripTime();
            this.TripEndKM = this.tripStop.getTripEndKM();
            this.TripAmount = this.tripStop.getTripAmount();
            this.TripDiscount = this.tripStop.getTripDiscount();
            this.TripExtra = this.tripStop.getTripExtra();
            this.DropAddress = this.tripStop.getDropAddress();
            this.DropZoneId = this.tripStop.getDropZoneId();
            this.FareTypeId = this.tripStop.getFareTypeId();
        }
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
