/*
 * Holds the details of one tour as plain get/set properties: fare settings, the vehicle and
 * driver, time and distance figures, the zones travelled between, and the totals charged. Every
 * field is a boxed type (Integer, Long, Double, Boolean) or a String, so any value that was never
 * set reads back as null rather than 0 or false. No method computes or checks anything: each
 * getter returns its field and each setter overwrites it. Callers therefore decide which fields
 * get filled and in what order.
 */
package com.belvito.christianiataxidriver.models;

public class TourDetailModel {
    /**
     * Fare settings for the tour. FareTypeId is an Integer rather than an int, so an unset fare
     * type is null, and unboxing it straight into an int throws NullPointerException.
     */
    Integer FareTypeId;
    Double VatPercentage;
    Double BasePrice;
    Double MinPrice;
    String FareName;
    /**
     * FarePrice is kept as a String while BasePrice and MinPrice are Doubles, so it needs parsing
     * before any arithmetic with them.
     */
    String FarePrice;
    String VehicelBusinessNumber;
    /**
     * Boolean rather than boolean, so it can also be null when not set. A check such as if
     * (getStreetPick()) throws on null.
     */
    Boolean StreetPick;
    /**
     * Vehicle and driver identity fields. VehicleId and DriverId are Integer and may be null.
     */
    Integer VehicleId;
    String VehicleRegistrationNo;
    String VehicleTelePhoneNumber;
    String VehicleLoyvenrNo;
    Integer DriverId;
    Integer ReciptNo;
    /**
     * The time fields are Strings, and this class never parses them. Their format is whatever the
     * setter received.
     */
    String TotalTime;
    String AdvanceTime;
    String WithPassengerTime;
    /**
     * Distances are Doubles, unlike the String time fields above, so they can be summed directly
     * once checked for null.
     */
    Double AdvanceDistance;
    Double WithPassengerDistance;
    /**
     * Several money totals are held side by side: TotalCost, TotalAmount and ReceiptTotal, plus
     * the fare prices. None is derived from another here, so setting one leaves the others
     * unchanged.
     */
    Double TotalCost;
    /**
     * Zone names and ids are stored separately. Setting FromZone does not update FromZoneName, and
     * the same holds for ToZoneId and ToZoneName.
     */
    String FromZoneName;
    String ToZoneName;
    Double TotalDistance;
    String TotalDuration;
    Double TotalAmount;
    String PaymentType;
    /**
     * A Long id, whereas TripReach stores its tour id as an int.
     */
    Long TourId;
    Integer ToZoneId;
    Integer FromZone;
    /**
     * Start and end dates are Strings, and nothing here checks that EndDate comes after StartDate.
     */
    String StartDate;
    String EndDate;
    Double ReceiptTotal;

    public String getVehicelBusinessNumber() {
        return VehicelBusinessNumber;
    }

    public void setVehicelBusinessNumber(String vehicelBusinessNumber) {
        VehicelBusinessNumber = vehicelBusinessNumber;
    }

    public Long getTourId() {
        return TourId;
    }

    public void setTourId(Long tourId) {
        TourId = tourId;
    }

    public Integer getReciptNo() {
        return ReciptNo;
    }

    public void setReciptNo(Integer reciptNo) {
        ReciptNo = reciptNo;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public Integer getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        VehicleId = vehicleId;
    }

    public String getVehicleLoyvenrNo() {
        return VehicleLoyvenrNo;
    }

    public void setVehicleLoyvenrNo(String vehicleLoyvenrNo) {
        VehicleLoyvenrNo = vehicleLoyvenrNo;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    public Double getTotalDistance() {
        return TotalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        TotalDistance = totalDistance;
    }

    public String getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        TotalDuration = totalDuration;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public String getAdvanceTime() {
        return AdvanceTime;
    }

    public void setAdvanceTime(String advanceTime) {
        AdvanceTime = advanceTime;
    }

    public String getWithPassengerTime() {
        return WithPassengerTime;
    }

    public void setWithPassengerTime(String withPassengerTime) {
        WithPassengerTime = withPassengerTime;
    }

    public Double getAdvanceDistance() {
        return AdvanceDistance;
    }

    public void setAdvanceDistance(Double advanceDistance) {
        AdvanceDistance = advanceDistance;
    }

    public Double getWithPassengerDistance() {
        return WithPassengerDistance;
    }

    public void setWithPassengerDistance(Double withPassengerDistance) {
        WithPassengerDistance = withPassengerDistance;
    }

    public Double getBasePrice() {
        return BasePrice;
    }

    public void setBasePrice(Double basePrice) {
        BasePrice = basePrice;
    }

    public Double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(Double minPrice) {
        MinPrice = minPrice;
    }

    public Integer getFareTypeId() {
        return FareTypeId;
    }

    public void setFareTypeId(Integer fareTypeId) {
        FareTypeId = fareTypeId;
    }

    public String getFareName() {
        return FareName;
    }

    public void setFareName(String fareName) {
        FareName = fareName;
    }

    public String getFarePrice() {
        return FarePrice;
    }

    public void setFarePrice(String farePrice) {
        FarePrice = farePrice;
    }

    public Boolean getStreetPick() {
        return StreetPick;
    }

    public void setStreetPick(Boolean streetPick) {
        StreetPick = streetPick;
    }

    public Double getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(Double totalCost) {
        TotalCost = totalCost;
    }

    public Double getReceiptTotal() {
        return ReceiptTotal;
    }

    public void setReceiptTotal(Double receiptTotal) {
        ReceiptTotal = receiptTotal;
    }

    public Double getVatPercentage() {
        return VatPercentage;
    }

    public void setVatPercentage(Double vatPercentage) {
        VatPercentage = vatPercentage;
    }

    public Integer getFromZone() {
        return FromZone;
    }

    public void setFromZone(Integer fromZone) {
        FromZone = fromZone;
    }

    public String getFromZoneName() {
        return FromZoneName;
    }

    public void setFromZoneName(String fromZoneName) {
        FromZoneName = fromZoneName;
    }

    public Integer getToZoneId() {
        return ToZoneId;
    }

    public void setToZoneId(Integer toZoneId) {
        ToZoneId = toZoneId;
    }

    public String getToZoneName() {
        return ToZoneName;
    }

    public void setToZoneName(String toZoneName) {
        ToZoneName = toZoneName;
    }

    public String getVehicleTelePhoneNumber() {
        return VehicleTelePhoneNumber;
    }

    public void setVehicleTelePhoneNumber(String vehicleTelePhoneNumber) {
        VehicleTelePhoneNumber = vehicleTelePhoneNumber;
    }

    public String getVehicleRegistrationNo() {
        return VehicleRegistrationNo;
    }

    public void setVehicleRegistrationNo(String vehicleRegistrationNo) {
        VehicleRegistrationNo = vehicleRegistrationNo;
    }
}
