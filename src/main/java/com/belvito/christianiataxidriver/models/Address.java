/*
 * Holds a trip's start and end address text, their coordinates and a zone id. Gson SerializedName
 * keys match the field names, so the JSON property names stay fixed even if the fields are
 * renamed.
 */
package com.belvito.christianiataxidriver.models;

import com.google.gson.annotations.SerializedName;

public class Address {
    /**
     * All fields are boxed, so a property missing from the JSON stays null rather than becoming 0.
     */
    @SerializedName("FromAddress")
    String FromAddress;
    @SerializedName("ToAddress")
    String ToAddress;
    @SerializedName("FromLat")
    Double FromLat;
    @SerializedName("FromLong")
    Double FromLong;
    @SerializedName("ToLat")
    Double ToLat;
    @SerializedName("ToLong")
    Double ToLong;
    @SerializedName("ZoneId")
    Integer ZoneId;

    public String getFromAddress() {
        return FromAddress;
    }

    public void setFromAddress(String fromAddress) {
        FromAddress = fromAddress;
    }

    public String getToAddress() {
        return ToAddress;
    }

    public void setToAddress(String toAddress) {
        ToAddress = toAddress;
    }

    /**
     * Returns a Double that may be null; unboxing it straight into a double throws
     * NullPointerException, so callers should check first.
     */
    public Double getFromLat() {
        return FromLat;
    }

    public void setFromLat(Double fromLat) {
        FromLat = fromLat;
    }

    public Double getFromLong() {
        return FromLong;
    }

    public void setFromLong(Double fromLong) {
        FromLong = fromLong;
    }

    public Double getToLat() {
        return ToLat;
    }

    public void setToLat(Double toLat) {
        ToLat = toLat;
    }

    public Double getToLong() {
        return ToLong;
    }

    public void setToLong(Double toLong) {
        ToLong = toLong;
    }

    /**
     * Null when no zone was supplied, the same as the coordinate getters.
     */
    public Integer getZoneId() {
        return ZoneId;
    }

    public void setZoneId(Integer zoneId) {
        ZoneId = zoneId;
    }
}
