/*
 * Plain holder for a booking's trip, customer, business, fare, promo and multi-customer details.
 * Values are stored and read back through getters and setters, plus the public MultiCustomer list,
 * with no other logic.
 */
package com.belvito.christianiataxidriver.models;

import java.util.List;

public class BookingModel {
    String TripMessage, OperatorMessage;
    String PickUP_Address, DropOFF_Address, ReferenceNo, BusinessNo, BusinessName, FareTypeName, CustomerPhone;
    /**
     * Date and the LatLng values are kept as given text; nothing here parses or validates their
     * format.
     */
    String PickUP_LatLng, DropOFF_LatLng, DriverMessage, CustomerName, Date;
    String CarType, PicKUP_City, DropOFF_City, CarFeatures, DropOFF_Route;
    /**
     * Primitive ints read back as 0 until set, so 0 cannot be told apart from a value that was
     * never supplied.
     */
    int TripType, FareType, BookingId, DriverId, VehicleTypeId;
    int CompanyId, DepartmentId;
    /**
     * Boxed Integer, Long and Double fields here and below read back as null until set, unlike the
     * primitives above.
     */
    Integer BusinessId;
    Integer PrefferdPaymentMethod;
    /**
     * DiscountedPrice is a primitive and defaults to 0.0, while FixedPrice is boxed and may be
     * null.
     */
    double DiscountedPrice;
    Double FixedPrice;
    boolean IsFixedPrice, IsMultiCustomer;
    Integer CustomerId, VehicleSeating, VehicleSeatingValue;
    Long PromoCodeId, PromoTypeId;
    /**
     * Public, so callers can replace the list directly as well as through setMultiCustomer(List).
     */
    public List<MultiCustomerBooking> MultiCustomer;

    /**
     * VehicleSeatingValue is a separate field from VehicleSeating; setting one leaves the other
     * unchanged.
     */
    public Integer getVehicleSeatingValue() {
        return VehicleSeatingValue;
    }

    public void setVehicleSeatingValue(Integer vehicleSeatingValue) {
        VehicleSeatingValue = vehicleSeatingValue;
    }

    public Long getPromoCodeId() {
        return PromoCodeId;
    }

    public void setPromoCodeId(Long promoCodeId) {
        PromoCodeId = promoCodeId;
    }

    public Long getPromoTypeId() {
        return PromoTypeId;
    }

    public void setPromoTypeId(Long promoTypeId) {
        PromoTypeId = promoTypeId;
    }

    /**
     * Null when no preferred payment method was supplied.
     */
    public Integer getPrefferdPaymentMethod() {
        return PrefferdPaymentMethod;
    }

    public void setPrefferdPaymentMethod(Integer prefferdPaymentMethod) {
        PrefferdPaymentMethod = prefferdPaymentMethod;
    }

    /**
     * Returns 0.0 when never set; no relation to FixedPrice is kept here.
     */
    public double getDiscountedPrice() {
        return DiscountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        DiscountedPrice = discountedPrice;
    }

    public Integer getVehicleSeating() {
        return VehicleSeating;
    }

    public void setVehicleSeating(Integer vehicleSeating) {
        VehicleSeating = vehicleSeating;
    }

    /**
     * May return null when no amount was set, even if the IsFixedPrice flag is true.
     */
    public Double getFixedPrice() {
        return FixedPrice;
    }

    public void setFixedPrice(Double fixedPrice) {
        FixedPrice = fixedPrice;
    }

    public boolean isFixedPrice() {
        return IsFixedPrice;
    }

    /**
     * Writes the IsFixedPrice flag, not the FixedPrice amount, although it shares the name of the
     * amount setter. A call with true resolves to this overload, while a call with 12.5 is boxed
     * and goes to setFixedPrice(Double).
     */
    public void setFixedPrice(boolean fixedPrice) {
        IsFixedPrice = fixedPrice;
    }

    public int getFareType() {
        return FareType;
    }

    public void setFareType(int fareType) {
        FareType = fareType;
    }

    public String getFareTypeName() {
        return FareTypeName;
    }

    public void setFareTypeName(String fareTypeName) {
        FareTypeName = fareTypeName;
    }

    public int getBookingId() {
        return BookingId;
    }

    public void setBookingId(int bookingId) {
        BookingId = bookingId;
    }

    /**
     * Returns null when no business is attached, unlike CompanyId and DepartmentId, which read as
     * 0.
     */
    public Integer getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(Integer businessId) {
        BusinessId = businessId;
    }

    public String getCarFeatures() {
        return CarFeatures;
    }

    public void setCarFeatures(String carFeatures) {
        CarFeatures = carFeatures;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public String getDriverMessage() {
        return DriverMessage;
    }

    public void setDriverMessage(String driverMessage) {
        DriverMessage = driverMessage;
    }

    public String getDropOFF_Address() {
        return DropOFF_Address;
    }

    public void setDropOFF_Address(String dropOFF_Address) {
        DropOFF_Address = dropOFF_Address;
    }

    public String getDropOFF_City() {
        return DropOFF_City;
    }

    public void setDropOFF_City(String dropOFF_City) {
        DropOFF_City = dropOFF_City;
    }

    /**
     * Returns the stored text as is; splitting it into latitude and longitude is left to the
     * caller.
     */
    public String getDropOFF_LatLng() {
        return DropOFF_LatLng;
    }

    public void setDropOFF_LatLng(String dropOFF_LatLng) {
        DropOFF_LatLng = dropOFF_LatLng;
    }

    public String getDropOFF_Route() {
        return DropOFF_Route;
    }

    public void setDropOFF_Route(String dropOFF_Route) {
        DropOFF_Route = dropOFF_Route;
    }

    public String getOperatorMessage() {
        return OperatorMessage;
    }

    public void setOperatorMessage(String operatorMessage) {
        OperatorMessage = operatorMessage;
    }

    public String getPicKUP_City() {
        return PicKUP_City;
    }

    public void setPicKUP_City(String picKUP_City) {
        PicKUP_City = picKUP_City;
    }

    public String getPickUP_Address() {
        return PickUP_Address;
    }

    public void setPickUP_Address(String pickUP_Address) {
        PickUP_Address = pickUP_Address;
    }

    public String getPickUP_LatLng() {
        return PickUP_LatLng;
    }

    public void setPickUP_LatLng(String pickUP_LatLng) {
        PickUP_LatLng = pickUP_LatLng;
    }

    public String getTripMessage() {
        return TripMessage;
    }

    public void setTripMessage(String tripMessage) {
        TripMessage = tripMessage;
    }

    public int getTripType() {
        return TripType;
    }

    public void setTripType(int tripType) {
        TripType = tripType;
    }

    public int getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    public String getBusinessNo() {
        return BusinessNo;
    }

    public void setBusinessNo(String businessNo) {
        BusinessNo = businessNo;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    /**
     * Returns the same list object held in the field, so changes made through it are seen by this
     * model. It is null until set.
     */
    public List<MultiCustomerBooking> getMultiCustomer() {
        return MultiCustomer;
    }

    /**
     * Overloaded with setMultiCustomer(boolean): passing a list stores the riders, while passing
     * true or false sets IsMultiCustomer. The flag and the list are not kept in step, so the list
     * can be non-empty while the flag is false.
     */
    public void setMultiCustomer(List<MultiCustomerBooking> multiCustomer) {
        MultiCustomer = multiCustomer;
    }

    public boolean isMultiCustomer() {
        return IsMultiCustomer;
    }

    public void setMultiCustomer(boolean multiCustomer) {
        IsMultiCustomer = multiCustomer;
    }

    /**
     * Returns null when no customer id was set.
     */
    public Integer getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(Integer customerId) {
        CustomerId = customerId;
    }
}
