/*
 * Holds the fields of one outgoing driver message as a mutable bean with a getter and setter for
 * each field: driver, vehicle and zone IDs, a position, a template, a name, text and a target
 * vehicle. toMap copies these fields into a string-keyed map of the kind the Firebase database API
 * accepts. Callers fill the object through setters first and call toMap last. The map holds the
 * values current at the moment of the call, so a setter called afterwards does not change a map
 * that was already returned.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class SendMessage {
    Integer DriverId;
    Integer TemplateId;
    Integer VehicleId;
    Double lat;
    Double lng;
    Integer ZoneId;
    String LoyvehaverNumber;
    String DriverName;
    String Message;
    /**
     * A primitive int that defaults to 1, so unlike the boxed fields it is never null; a message
     * built without calling setTemplateType still carries TemplateType 1 in toMap.
     */
    int TemplateType=1;

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("DriverId",DriverId);
        result.put("TemplateId",TemplateId);
        result.put("VehicleId",VehicleId);
        result.put("lat",lat);
        result.put("lng",lng);
        result.put("ZoneId",ZoneId);
        result.put("LoyvehaverNumber",LoyvehaverNumber);
        result.put("DriverName",DriverName);
        result.put("Message",Message);
        result.put("TemplateType",TemplateType);
        result.put("ToVehicleId",ToVehicleId);
        return result;

    }

    public Integer getToVehicleId() {
        return ToVehicleId;
    }

    public void setToVehicleId(Integer toVehicleId) {
        ToVehicleId = toVehicleId;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setToVehicleId is
     * called and is still copied by toMap under the key ToVehicleId.
     */
    Integer ToVehicleId;

    public int getTemplateType() {
        return TemplateType;
    }

    public void setTemplateType(int templateType) {
        TemplateType = templateType;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    public Integer getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(Integer templateId) {
        TemplateId = templateId;
    }

    public Integer getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        VehicleId = vehicleId;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Integer getZoneId() {
        return ZoneId;
    }

    public void setZoneId(Integer zoneId) {
        ZoneId = zoneId;
    }

    public String getLoyvehaverNumber() {
        return LoyvehaverNumber;
    }

    public void setLoyvehaverNumber(String loyvehaverNumber) {
        LoyvehaverNumber = loyvehaverNumber;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
