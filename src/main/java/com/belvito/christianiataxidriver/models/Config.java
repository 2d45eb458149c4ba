/*
 * Holds tenant-wide settings received as JSON and bound by Gson, under the @SerializedName keys
 * or, for unannotated fields, under the field names themselves. Most settings are public fields
 * that callers read directly. A few are private raw integer codes that are reachable only through
 * methods turning them into DispatchType, RegistrationType, TaxiMeterFlowEnum or EnumDrawPath, and
 * each of those methods falls back to a fixed constant for codes it does not know. Field
 * initializers supply defaults that survive a missing key, because Gson builds the object through
 * the implicit no-arg constructor. Driver holds one in its config field, and both classes are
 * Serializable.
 */
package com.belvito.christianiataxidriver.models;

import com.belvito.christianiataxidriver.enums.DispatchType;
import com.belvito.christianiataxidriver.enums.EnumDrawPath;
import com.belvito.christianiataxidriver.enums.RegistrationType;
import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for Config. The methods are used by GSON to serialize and
 * de-serialize the JSON objects to a java object.
 */

public class Config implements Serializable {
    public double SignalRAutoDisconnectTimeIntervalMin = 5.0;
    @SerializedName("IsOfflineEnabled")
    public boolean isOfflineEnabled = false;
    @SerializedName("VehicleLocationSyncInterval")
    public int vehicleLocationSyncInterval;
    /**
     * Boxed Integer, so an absent key leaves it null rather than 0, and code that unboxes it must
     * check for null first.
     */
    @SerializedName("SignalRLocationUpdateTimeIntervalSec")
    public Integer signalRLocationUpdateInterval;
    /**
     * Raw code that getTaxiMeterFlowEnum turns into an enum; Driver.getTaxiMeterFlowEnum also
     * compares its own meterFlowType against this value.
     */
    @SerializedName("MeterFlowType")
    public int meterFlowType;
    @SerializedName("DefaultExtras")
    public int[] defaultExtras;
    @SerializedName("DefaultExtraId")
    public int defaultExtraId = 0;
    @SerializedName("AllowTapStreams")
    public boolean isTapStreamRecordingAllowed = false;
    /**
     * Unlike most flags here this one defaults to true, so a missing key leaves it enabled.
     */
    @SerializedName("IsGoogleLocationApiEnabled")
    public boolean isGoogleLocationApiEnabled = true;
    @SerializedName("DropAddressBeforePickingCustomer")
    public boolean dropAddressBeforePickingCustomer;
    @SerializedName("AddressRestrictRadius")
    public int addressRestrictRadius;
    @SerializedName("TenantCentralPointLatitude")
    public double tenantCentralPointLatitude;
    @SerializedName("TenantCentralPointLongitude")
    public double tenantCentralPointLongitude;
    @SerializedName("GeoFencingArea")
    public int geoFencingArea;
    @SerializedName("TripPointGeoFencingArea")
    public int tripPointGeoFencingArea;
    @SerializedName("ClientServerTimeComparison")
    public boolean clientServerTimeComparison;
    @SerializedName("ClientServerTimeDifference")
    public int clientServerTimeDifference;
    @SerializedName("SupportPhoneNumber")
    public String supportPhoneNumber;
    /**
     * Integer code rather than text; getTenantTypeName matches it against RegistrationType
     * ordinals.
     */
    @SerializedName("TenantTypeName")
    public int tenantTypeName;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("MeterSerialNo")
    public String meterSerialNo;
    @SerializedName("VAT")
    public double vat;
    /**
     * price override amount to show in app.
     */
    @SerializedName("OverridePriceLowerLimit")
    public int overridePriceLowerLimit;
    @SerializedName("OverridePriceUpperLimit")
    public int overridePriceUpperLimit;
    @SerializedName("TourAutoEndTime")
    public int tourAutoEndTime;
    /**
     * Raw drawing mode code, private and read only through getGooglePathDrawing.
     */
    @SerializedName("GooglePathDraw")
    private int googlePathDraw;
    /**
     * dispatch type, i.e. Distance Based or Zone Based.
     */
    @SerializedName("DispatchType")
    private int dispatchType;
    /**
     * Returned unchanged by getPathDrawDelay, whatever mode getGooglePathDrawing reports.
     */
    @SerializedName("GooglePathDrawingDelay")
    private int googlePathDrawingDelay;
    boolean ShowOnBoarding;
    boolean TourReceipt;
    boolean CCTestMode;
    boolean StartTourWhenAccepted;
    boolean ExplicitReachButton;
    boolean StreetPick;
    int ThreshholdDistanceExponent;
    double ThreshholdSpeed;
    int GPSMinAccuracy;
    /**
     * The only public field in that unannotated group; it is also exposed through
     * getGPSMaxAccuracy and setGPSMaxAccuracy.
     */
    public int GPSMaxAccuracy;
    int MaxDiscountByDriver;
    int OfferPickTime;
    boolean FareCalculator;
    boolean StreetPickFromCalculator;
    @SerializedName("SiteName")
    public String siteName;
    @SerializedName("TutorialUrl")
    public String tutorialUrl;
    /**
     * Defaults to 30 when the key is missing.
     */
    @SerializedName("SignalRLocationOptimizationSec")
    public int signalRLocationOptimizationSec = 30;
    /**
     * Private, so it is reachable only through getBroadCastedToursRadius.
     */
    @SerializedName("BroadCastedToursRadius")
    private int broadCastedToursRadius;

    /**
     * this shows broadcasted tours in driver app.
     */
    @SerializedName("ShowBroadcastedTours")
    public boolean showBroadcastedTours;
    /**
     * this shows pre assigned tours in driver app.
     */
    @SerializedName("ShowPreAssignedTours")
    public boolean showPreAssignedTours;

    /**
     * True only for a positive tourAutoEndTime; 0, which is also what a missing key leaves, or any
     * negative value turns auto ending off.
     */
    public boolean isTourAutoEndingAlberenEnabled(){
        return tourAutoEndTime > 0;
    }

    /**
     * Code 1 gives ZONE_BASED, while 2, 0 and every other code give DISTANCE_BASED, so a missing
     * key means distance-based dispatch.
     */
    public DispatchType getDispatchType(){
        if(this.dispatchType == 1){
            return DispatchType.ZONE_BASED;
        }else if(this.dispatchType == 2){
            return DispatchType.DISTANCE_BASED;
        }
        return DispatchType.DISTANCE_BASED;
    }

    /**
     * Compares the code with each constant's ordinal, its position in the RegistrationType
     * declaration, so reordering that enum changes the mapping; a code that matches no ordinal
     * falls back to FREE_RIDERS.
     */
    public RegistrationType getTenantTypeName(){
        if(RegistrationType.FREE_RIDERS.ordinal() == this.tenantTypeName){
            return RegistrationType.FREE_RIDERS;
        }else if(RegistrationType.CENTRAL.ordinal() == this.tenantTypeName){
            return RegistrationType.CENTRAL;
        }else if(RegistrationType.BRANCH.ordinal() == this.tenantTypeName){
            return RegistrationType.BRANCH;
        }
        return RegistrationType.FREE_RIDERS;
    }

    /**
     * Code 1 gives ALBEREN_METER_FLOW, and 0 or any other code gives
     * SIMPLE_IN_DEVICE_GPS_METER_FLOW. Driver.getTaxiMeterFlowEnum calls this when the driver's
     * own code is 0 and the tenant code differs from it.
     */
    public TaxiMeterFlowEnum getTaxiMeterFlowEnum(){
        if(meterFlowType == 0){
            return TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW;
        }else  if(meterFlowType == 1){
            return TaxiMeterFlowEnum.ALBEREN_METER_FLOW;
        }
        return TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW;
    }

    /**
     * Code 1 gives DRAW_ONCE and 3 gives DRAW_AFTER_DELAY; 2, 0 and any unknown code give
     * DONT_DRAW, so path drawing is off when the key is missing.
     */
    public EnumDrawPath getGooglePathDrawing(){
        if(this.googlePathDraw == 1){
            return EnumDrawPath.DRAW_ONCE;
        }else if(this.googlePathDraw == 2) {
            return EnumDrawPath.DONT_DRAW;
        }else if(this.googlePathDraw == 3){
            return EnumDrawPath.DRAW_AFTER_DELAY;
        }
        return EnumDrawPath.DONT_DRAW;
    }

    /**
     * @return path drawing delay / time interval.
     */
    public int getPathDrawDelay(){
        return googlePathDrawingDelay;
    }

    public int getDefaultExtraId() {
        return defaultExtraId;
    }

    public int getBroadCastedToursRadius(){
        return broadCastedToursRadius;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * These accessors for the unannotated fields read and write the fields directly, with no range
     * check or conversion.
     */
    public boolean isShowOnBoarding() {
        return ShowOnBoarding;
    }

    public void setShowOnBoarding(boolean showOnBoarding) {
        ShowOnBoarding = showOnBoarding;
    }

    public boolean isTourReceipt() {
        return TourReceipt;
    }

    public void setTourReceipt(boolean tourReceipt) {
        TourReceipt = tourReceipt;
    }

    public boolean isCCTestMode() {
        return CCTestMode;
    }

    public void setCCTestMode(boolean CCTestMode) {
        this.CCTestMode = CCTestMode;
    }

    public boolean isStartTourWhenAccepted() {
        return StartTourWhenAccepted;
    }

    public void setStartTourWhenAccepted(boolean startTourWhenAccepted) {
        StartTourWhenAccepted = startTourWhenAccepted;
    }

    public boolean isExplicitReachButton() {
        return ExplicitReachButton;
    }

    public void setExplicitReachButton(boolean explicitReachButton) {
        ExplicitReachButton = explicitReachButton;
    }

    public boolean isStreetPick() {
        return StreetPick;
    }

    public void setStreetPick(boolean streetPick) {
        StreetPick = streetPick;
    }

    public int getThreshholdDistanceExponent() {
        return ThreshholdDistanceExponent;
    }

    public void setThreshholdDistanceExponent(int threshholdDistanceExponent) {
        ThreshholdDistanceExponent = threshholdDistanceExponent;
    }

    public double getThreshholdSpeed() {
        return ThreshholdSpeed;
    }

    public void setThreshholdSpeed(double threshholdSpeed) {
        ThreshholdSpeed = threshholdSpeed;
    }

    public int getGPSMinAccuracy() {
        return GPSMinAccuracy;
    }

    public void setGPSMinAccuracy(int GPSMinAccuracy) {
        this.GPSMinAccuracy = GPSMinAccuracy;
    }

    public int getGPSMaxAccuracy() {
        return GPSMaxAccuracy;
    }

    public void setGPSMaxAccuracy(int GPSMaxAccuracy) {
        this.GPSMaxAccuracy = GPSMaxAccuracy;
    }

    public int getMaxDiscountByDriver() {
        return MaxDiscountByDriver;
    }

    public void setMaxDiscountByDriver(int maxDiscountByDriver) {
        MaxDiscountByDriver = maxDiscountByDriver;
    }

    public int getOfferPickTime() {
        return OfferPickTime;
    }

    public void setOfferPickTime(int offerPickTime) {
        OfferPickTime = offerPickTime;
    }

    public boolean isFareCalculator() {
        return FareCalculator;
    }

    public void setFareCalculator(boolean fareCalculator) {
        FareCalculator = fareCalculator;
    }

    public boolean isStreetPickFromCalculator() {
        return StreetPickFromCalculator;
    }

    public void setStreetPickFromCalculator(boolean streetPickFromCalculator) {
        StreetPickFromCalculator = streetPickFromCalculator;
    }
}
