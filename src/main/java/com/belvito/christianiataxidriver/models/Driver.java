/*
 * Carries driver account, vehicle and session fields as received in JSON and bound by Gson under
 * the @SerializedName keys, plus the email and password that the two-argument constructor sets. It
 * embeds a tenant Config, which getTaxiMeterFlowEnum consults. In that method the driver's own
 * meter flow code decides when it is 1 or 2, a code of 0 defers to the Config, and other codes
 * depend on the build. getPaymentSdkType turns vehiclePaymentSdk into an enum with a fixed
 * fallback. The remaining members are direct accessors, and the array and object getters hand out
 * the stored references.
 */
package com.belvito.christianiataxidriver.models;

import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum;
import com.belvito.christianiataxidriver.enums.VehiclePaymentSdkEnum;
import com.belvito.christianiataxidriver.util.BuildUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for Driver. The methods are used by GSON to serialize and
 * de-serialize the JSON objects to a java object.
 */

public class Driver implements Serializable {

    public boolean isShiftDataSentOnLogin = false;
    @SerializedName("Email")
    String email;
    @SerializedName("Password")
    String password;
    @SerializedName("Id")
    int id;
    @SerializedName("FirstName")
    String firstName;
    @SerializedName("LastName")
    String lastName;
    @SerializedName("ProfileImage")
    String profileImage;
    @SerializedName("RoleId")
    int roleId;
    @SerializedName("RoleName")
    String roleName;
    @SerializedName("Culture")
    String culture;
    @SerializedName("ShiftId")
    int shiftId;
    @SerializedName("SeatingCapacity")
    SeatingCapicity seatingCapicity;
    @SerializedName("LoyvehaverNumber")
    String LoyvehaverNumber;
    @SerializedName("DriverFeature")
    int[] driverFeature;
    @SerializedName("VehicleFeature")
    int[] vehicleFeature;
    @SerializedName("VehicleTypeId")
    int vehicleTypeId;
    @SerializedName("VehicleRegNo")
    String vehicleRegNo;
    /**
     * Boxed, so it is null when the key is absent, unlike the int id above, which becomes 0.
     */
    @SerializedName("DriverId")
    Integer driverId;
    @SerializedName("AuthToken")
    String authToken;
    /**
     * Raw code that getPaymentSdkType maps onto VehiclePaymentSdkEnum.
     */
    @SerializedName("VehiclePaymentSdk")
    public int vehiclePaymentSdk;

    /**
     * Trace: code 0 with a null config or a config code of 0 gives
     * SIMPLE_IN_DEVICE_GPS_METER_FLOW, while code 0 with a config code of 1 delegates and gives
     * ALBEREN_METER_FLOW. Code 1 gives ALBEREN_METER_FLOW and code 2 gives
     * SIMPLE_IN_DEVICE_GPS_METER_FLOW whatever the config says. Any other code, for example 5,
     * gives ALBEREN_METER_FLOW only when BuildUtils.INSTANCE.isCabsoluit() returns true.
     */
    public TaxiMeterFlowEnum getTaxiMeterFlowEnum(){
        if(meterFlowType == 0){
            //this is incase of default value
            if(config == null || config.meterFlowType == this.meterFlowType){
                return TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW;
            }else{
                return config.getTaxiMeterFlowEnum();
            }
        } else  if(meterFlowType == 1){
            return TaxiMeterFlowEnum.ALBEREN_METER_FLOW;
        } else  if(meterFlowType == 2){
            return TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW;
        }
        // Reached only for codes other than 0, 1 and 2.
        if (BuildUtils.INSTANCE.isCabsoluit()) {
            return TaxiMeterFlowEnum.ALBEREN_METER_FLOW;
        }
        return TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW;
    }

    /**
     * HIPS or PaymentHouse SDK,
     * default is paymenthouse sdk
     * @return getPaymentSdkType
     */
    public VehiclePaymentSdkEnum getPaymentSdkType(){
        // Compares against each constant's getType() value rather than its ordinal, testing
        // PAYMENT_HOUSE before HIPS.
        if(vehiclePaymentSdk == VehiclePaymentSdkEnum.PAYMENT_HOUSE.getType()){
            return VehiclePaymentSdkEnum.PAYMENT_HOUSE;
        } else if(vehiclePaymentSdk == VehiclePaymentSdkEnum.HIPS.getType()){
            return VehiclePaymentSdkEnum.HIPS;
        }
        return VehiclePaymentSdkEnum.PAYMENT_HOUSE;
    }

    /**
     * A missing key leaves 0, which makes getTaxiMeterFlowEnum defer to the Config's code.
     */
    @SerializedName("MeterFlowType")
    public int meterFlowType;

    @SerializedName("DriverInfo")
    DriverInfo driverInfo;

    @SerializedName("MeterSerialNo")
    public String meterSerialNo;
    @SerializedName("PaymentTerminalSerialNo")
    public String paymentTerminalSerialNo;
    @SerializedName("PrinterSerialNo")
    public String printerSerialNo;
    @SerializedName("PrinterVersion")
    public String printerVersion;
    /**
     * Boxed Double, so getMeterReading returns null when the key is absent.
     */
    @SerializedName("MeterReading")
    Double meterReading;
    @SerializedName("TemporaryPassword")
    String temporaryPassword;
    /**
     * Capitalised field bound to the TenantId key; getTenantId returns 0 when that key is missing.
     */
    @SerializedName("TenantId")
    int TenantId;
    /**
     * No annotation, so Gson uses AuthTenantId as the key; it is kept as a String, separate from
     * the int TenantId.
     */
    String AuthTenantId;
    /**
     * Null when the JSON carries no Config object, a case getTaxiMeterFlowEnum checks before
     * reading it.
     */
    @SerializedName("Config")
    Config config;
    @SerializedName("TeamViewerId")
    public String teamViewerId;
    /**
     * Boxed, so getZoneId can return null.
     */
    @SerializedName("ZoneId")
    Integer zoneId;
    @SerializedName("VehicleId")
    int vehicleId;
    @SerializedName("DriverDisplayId")
    public String driverDisplayId;

    @SerializedName("TenantName")
    public String tenantName;
    @SerializedName("VehicleBusinessPhoneNumber")
    public String vehicleBusinessPhoneNumber;
    @SerializedName("VehicleBusinessOrgNumber")
    public String vehicleBusinessOrgNumber;
    @SerializedName("VehicleBusinessName")
    public String vehicleBusinessName;

    /**
     * Sets only email and password; every other field keeps its Java default, null for objects and
     * 0 or false for primitives, apart from the initializer on isShiftDataSentOnLogin.
     */
    public Driver(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Gives Gson a no-arg constructor, so field initializers such as the one on
     * isShiftDataSentOnLogin run for parsed objects.
     */
    public Driver() {
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public Double getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(Double meterReading) {
        this.meterReading = meterReading;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public String getLoyvehaverNumber() {
        return LoyvehaverNumber;
    }

    public void setLoyvehaverNumber(String loyvehaverNumber) {
        LoyvehaverNumber = loyvehaverNumber;
    }

    public SeatingCapicity getSeatingCapicity() {
        return seatingCapicity;
    }

    public void setSeatingCapicity(SeatingCapicity seatingCapicity) {
        this.seatingCapicity = seatingCapicity;
    }

    public String getAuthTenantId() {
        return AuthTenantId;
    }

    public void setAuthTenantId(String authTenantId) {
        AuthTenantId = authTenantId;
    }

    public int getShiftId() {
        return shiftId;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's edits change this Driver; the
     * same holds for getVehicleFeature and for arrays passed to either setter.
     */
    public int[] getDriverFeature() {
        return driverFeature;
    }

    public void setDriverFeature(int[] driverFeature) {
        this.driverFeature = driverFeature;
    }

    public int[] getVehicleFeature() {
        return vehicleFeature;
    }

    public void setVehicleFeature(int[] vehicleFeature) {
        this.vehicleFeature = vehicleFeature;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getTemporaryPassword() {
        return temporaryPassword;
    }

    public void setTemporaryPassword(String temporaryPassword) {
        this.temporaryPassword = temporaryPassword;
    }

    public int getTenantId() {
        return TenantId;
    }

    public void setTenantId(int TenantId) {
        this.TenantId = TenantId;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
