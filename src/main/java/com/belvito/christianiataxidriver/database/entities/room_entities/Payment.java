/*
 * Collects what is recorded when a trip is paid: trip measurements, payment type, tip, partial and
 * promo details, card transaction data, extras and the price log. Gson annotations rename several
 * fields on serialization, and the trip measurements are mirrored in a nested TripStop. The
 * no-argument setTripStop links the two. On its first call it builds the TripStop from this
 * payment's fields, and on later calls it copies the TripStop's values back. So it belongs after
 * the trip fields are set, and again after a TripStop is assigned through setTripStop(TripStop).
 */
package com.belvito.christianiataxidriver.database.entities.room_entities;

import com.belvito.christianiataxidriver.models.CCTransaction;
import com.belvito.christianiataxidriver.tour.newTour.TourUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Payment {

    /**
     * Boxed, so it stays null until setId is called.
     */
    Long id;
    /**
     * With Gson, tripStop is written and read under the TripCompleteModel key and ReferenceNo
     * under ReferenceNumber, not under their field names.
     */
    @SerializedName("TripCompleteModel")
    TripStop tripStop;
    @SerializedName("ReferenceNumber")
    String ReferenceNo;
    Integer ReasonId;
    String ReasonDescription;
    Integer BusinessId;
    String CreatedDate;
    String CreditCardNumber;
    public Long PromoCodeId;
    public Long PromoTypeId;
    public boolean IsPartialPayment;
    public boolean IsDiscountPercentage;
    public boolean SMSReceipt;
    /**
     * Primitive, so getPartialPaymentAmount boxes it and never returns null; an unset amount reads
     * as 0.0.
     */
    double PartialPaymentAmount;
    int PaymentTypeId;
    double TipAmount;
    /**
     * Starts true, so a new payment counts as current until setTripCurrent(false) is called.
     */
    public boolean IsTripCurrent = true;
    /**
     * Starts false; it can be read and written through the boolean pair
     * isUpdateOnServer/setUpdateOnServer and through the Boolean pair further down.
     */
    public boolean IsUpdateOnServer = false;
    public String MobileNumber;
    public CCTransaction CCTransaction;
    @SerializedName("FreeCardNumber")
    public String freeCardNumber;
    @SerializedName("PaymentExtrasDescription")
    public String paymentExtrasDescription = "";
    public String hipsTransactionResult;
    /**
     * Primitive, so it is 0 rather than absent when never set.
     */
    @SerializedName("CustomerId")
    public long customerId;
    @SerializedName("IsLastReceipt")
    public boolean isLastReceipt = false;
    /**
     * Starts at 0.0, has no accessor here, and setTripStop never copies it to the trip stop.
     */
    public Double meterPrice = 0.0;


    public CCTransaction getCCTransaction() {
        return CCTransaction;
    }

    public void setCCTransaction(com.belvito.christianiataxidriver.models.CCTransaction CCTransaction) {
        this.CCTransaction = CCTransaction;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public boolean isSMSReceipt() {
        return SMSReceipt;
    }

    public void setSMSReceipt(boolean SMSReceipt) {
        this.SMSReceipt = SMSReceipt;
    }

    public boolean isPartialPayment() {
        return IsPartialPayment;
    }

    public void setPartialPayment(boolean partialPayment) {
        IsPartialPayment = partialPayment;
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
     * setTripStop copies each of these trip fields to or from the nested TripStop, except
     * StartPrice, MinPrice, TourPriceLog and TourExtras.
     */
    double VehLat;
    double VehLng;
    Integer VehZoneId;
    int DriverId;
    Double TripEndKM;
    Double TripAmount;
    Integer TotalTripTime;
    int WithPassengerTime;
    int WithoutPassengerTime;
    double WithPassengerKM;
    double WithoutPassengerKM;
    Long TourId;
    int VehicleId;
    Double TripExtra;
    String DropAddress;
    Integer DropZoneId;
    Integer FareTypeId;
    /**
     * Both default to 0 and stay only on the payment.
     */
    double StartPrice = 0;
    double MinPrice = 0;
    Double TripDiscount;
    List<PriceLog> TourPriceLog;
    ArrayList<Extra> TourExtras;
    double MeterReading;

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

    public Double getPartialPaymentAmount() {
        return PartialPaymentAmount;
    }

    public void setPartialPaymentAmount(double partialPaymentAmount) {
        PartialPaymentAmount = partialPaymentAmount;
    }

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

    public Double getTripDiscount() {
        return TripDiscount;
    }

    public void setTripDiscount(Double tripDiscount) {
        TripDiscount = tripDiscount;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public Long getTourId() {
        return TourId;
    }

    public void setTourId(Long tourId) {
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

    public Double getTripExtra() {
        return TripExtra;
    }

    public void setTripExtra(Double tripExtra) {
        TripExtra = tripExtra;
    }

    public Integer getTotalTripTime() {
        return TotalTripTime;
    }

    public void setTotalTripTime(Integer totalTripTime) {
        TotalTripTime = totalTripTime;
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

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public double getStartPrice() {
        return StartPrice;
    }

    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double minPrice) {
        MinPrice = minPrice;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes to it show up in this
     * payment.
     */
    public ArrayList<Extra> getTourExtras() {
        return TourExtras;
    }

    public void setTourExtras(ArrayList<Extra> tourExtras) {
        TourExtras = tourExtras;
    }

    public List<PriceLog> getTourPriceLog() {
        return TourPriceLog;
    }

    public void setTourPriceLog(List<PriceLog> tourPriceLog) {
        TourPriceLog = tourPriceLog;
    }

    // Builds the trip stop from this payment's fields, or copies them back from an existing one.
    public void setTripStop() {
        // A null stop means none was assigned or built yet, so it is created from this payment's
        // fields; otherwise the stop is treated as the source.
        if (tripStop == null) {
            tripStop = new TripStop();
            // Boxed fields are passed only when non-null, so the new TripStop keeps its own value
            // for any that are unset. FareTypeId, TourId and VehZoneId further down are passed as
            // they are, even when null.
            if (TotalTripTime != null) {
                tripStop.setTotalTripTime(TotalTripTime);
            }
            if (TripEndKM != null) {
                tripStop.setTripEndKM(TripEndKM);
            }
            if (TripAmount != null) {
                tripStop.setTripAmount(TripAmount);

            }
            if (TripDiscount != null) {
                tripStop.setTripDiscount(TripDiscount);
            }
            if (TripExtra != null) {
                tripStop.setTripExtra(TripExtra);
            }
            if (DropAddress != null) {
                tripStop.setDropAddress(DropAddress);
            }
            if (DropZoneId != null) {
                tripStop.setDropZoneId(DropZoneId);
            }
            tripStop.setFareTypeId(FareTypeId);
            tripStop.setDriverId(DriverId);
            tripStop.setVehicleId(VehicleId);
            // Copied one way only: the else branch never reads the partial amount back from the
            // stop.
            tripStop.setPartialPaymentAmount(PartialPaymentAmount);
            tripStop.setTourId(TourId);
            tripStop.setVehLat(VehLat);
            tripStop.setVehLng(VehLng);
            tripStop.setVehZoneId(VehZoneId);
            tripStop.setWithPassengerTime(WithPassengerTime);
            tripStop.setWithoutPassengerTime(WithoutPassengerTime);
            tripStop.setWithPassengerKM(WithPassengerKM);
            tripStop.setWithoutPassengerKM(WithoutPassengerKM);
            tripStop.setDropZoneId(DropZoneId);
            tripStop.setMeterReading(MeterReading);
        } else {
            // Every value is copied back, nulls included, overwriting what was set on the payment.
            // For example, a payment set to TripAmount 120.0 whose stop holds 95.0 ends up with
            // 95.0. Changes made to these fields after the stop was built therefore never reach
            // the stop through this method.
            TotalTripTime = tripStop.getTotalTripTime();
            TripEndKM = tripStop.getTripEndKM();
            TripAmount = tripStop.getTripAmount();
            TripDiscount = tripStop.getTripDiscount();
            TripExtra = tripStop.getTripExtra();
            DropAddress = tripStop.getDropAddress();
            DropZoneId = tripStop.getDropZoneId();
            FareTypeId = tripStop.getFareTypeId();
            TourId = tripStop.getTourId();
            DriverId = tripStop.getDriverId();
            VehicleId = tripStop.getVehicleId();
            VehLat = tripStop.getVehLat();
            VehLng = tripStop.getVehLng();
            VehZoneId = tripStop.getVehZoneId();
            WithPassengerTime = tripStop.getWithPassengerTime();
            WithoutPassengerTime = tripStop.getWithoutPassengerTime();
            WithPassengerKM = tripStop.getWithPassengerKM();
            WithoutPassengerKM = tripStop.getWithoutPassengerKM();
            DropZoneId = tripStop.getDropZoneId();
            MeterReading = tripStop.getMeterReading();
        }

        // Runs in both branches, so each call sets the flag from whatever
        // TourUtils.INSTANCE.isTourFixedPrice() returns at that moment, not from when the stop was
        // built.
        tripStop.isFixedPrice = TourUtils.INSTANCE.isTourFixedPrice();
    }

    /**
     * Boolean twin of isUpdateOnServer. The setter below unboxes its argument, so null throws
     * NullPointerException, and a call with a primitive boolean goes to the boolean overload
     * instead.
     */
    public Boolean getUpdateOnServer() {
        return IsUpdateOnServer;
    }

    public void setUpdateOnServer(Boolean updateOnServer) {
        IsUpdateOnServer = updateOnServer;
    }

    public Integer getReasonId() {
        return ReasonId;
    }

    public void setReasonId(Integer reasonId) {
        ReasonId = reasonId;
    }

    public String getReasonDescription() {
        return ReasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        ReasonDescription = reasonDescription;
    }

    public int getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public String getCreditCardNumber() {
        return CreditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        CreditCardNumber = creditCardNumber;
    }

    public boolean isDiscountPercentage() {
        return IsDiscountPercentage;
    }

    public void setDiscountPercentage(boolean discountPercentage) {
        IsDiscountPercentage = discountPercentage;
    }

    public double getTipAmount() {
        return TipAmount;
    }

    public void setTipAmount(double tipAmount) {
        TipAmount = tipAmount;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public Integer getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(Integer businessId) {
        BusinessId = businessId;
    }

    public TripStop getTripStop() {
        return tripStop;
    }

    /**
     * Only stores the reference and copies nothing, unlike the no-argument form. Call
     * setTripStop() afterwards to pull the stop's values into this payment's fields.
     */
    public void setTripStop(TripStop tripStop) {
        this.tripStop = tripStop;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
