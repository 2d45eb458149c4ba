/*
 * Holds the shift, driver, vehicle, meter and position values for a logout and flattens them into
 * a map keyed by capitalised names through toMap. The odometer reading goes into the map only when
 * it is positive. The available-cash entry is read from the app config through PrefsUtil at the
 * moment toMap runs, not from a field of this object, so that config must already be loadable.
 */
package com.belvito.christianiataxidriver.models;

import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class LogoutModel {
    int ShiftId;
    int DriverId;
    int VehicleId;
    double MeterReading;
    double VehLat;
    double VehLong;
    /**
     * Starts true, so toMap sends true unless setValidateOdoMeterReading(false) was called first.
     */
    boolean ValidateOdoMeterReading = true;
    public long onlineTime;

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("VehicleId", VehicleId);
        result.put("DriverId", DriverId);
        result.put("ShiftId", ShiftId);
        result.put("VehLong", VehLong);
        result.put("VehLat", VehLat);
        result.put("MeterReading", MeterReading);
        result.put("ValidateOdoMeterReading", ValidateOdoMeterReading);
        // The key is capitalised even though the field is not, so readers of the map must look up
        // "OnlineTime".
        result.put("OnlineTime", onlineTime);
        // Zero, the default, or a negative value leaves the key out entirely. For example
        // setOdoMeterReading(0) gives a map with no "OdoMeterReading" entry, while 12345 adds it.
        if (odoMeterReading > 0) {
            result.put("OdoMeterReading", odoMeterReading);
        }
        // Fails if PrefsUtil returns no config or the config has no cash-handling section.
        result.put("AvailableCashOnLogout", PrefsUtil.getAppConfig().getCashHandling().defaultCashOnLogin);
        return result;
    }

    long odoMeterReading;

    /**
     * The field is a long, and it is widened to double on return.
     */
    public double getOdoMeterReading() {
        return odoMeterReading;
    }

    public void setOdoMeterReading(long odoMeterReading) {
        this.odoMeterReading = odoMeterReading;
    }

    public boolean isValidateOdoMeterReading() {
        return ValidateOdoMeterReading;
    }

    public void setValidateOdoMeterReading(boolean validateOdoMeterReading) {
        this.ValidateOdoMeterReading = validateOdoMeterReading;
    }


    public double getMeterReading() {
        return MeterReading;
    }

    public void setMeterReading(double meterReading) {
        MeterReading = meterReading;
    }


    public int getShiftId() {
        return ShiftId;
    }

    public void setShiftId(int shiftId) {
        ShiftId = shiftId;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }

    public double getVehLat() {
        return VehLat;
    }

    public void setVehLat(double vehLat) {
        VehLat = vehLat;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public double getVehLong() {
        return VehLong;
    }

    public void setVehLong(double vehLong) {
        VehLong = vehLong;
    }
}
