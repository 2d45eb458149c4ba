/*
 * A booking record for one customer in a multi-customer trip, filled by Gson from JSON. Each
 * @SerializedName repeats the field name, so renaming a field does not change its JSON key but
 * editing the annotation does. Every value is a boxed or String type, so keys missing from the
 * JSON leave nulls. Dates, times and coordinates stay unparsed strings, and the accessors pass
 * them through unchanged.
 */
package com.belvito.christianiataxidriver.models;

import com.google.gson.annotations.SerializedName;

public class MultiCustomerBooking {

    /**
     * A Long rather than a long, so a booking without an id reads as null. Unboxing it into a long
     * would then throw NullPointerException.
     */
    @SerializedName("BookingId")
    Long BookingId;

    @SerializedName("CustomerName")
    String CustomerName;

    @SerializedName("CustomerPhone")
    String CustomerPhone;

    /**
     * Free-text pickup address; the street, route, city, state and zipcode fields below hold its
     * parts separately.
     */
    @SerializedName("PickUP_Address")
    String PickUP_Address;


    @SerializedName("PickUP_Zipcode")
    String PickUP_Zipcode;

    @SerializedName("PickUP_Street")
    String PickUP_Street;

    @SerializedName("PickUP_Route")
    String PickUP_Route;

    /**
     * The key is spelled "PicKUP_City" with a lowercase i, unlike the other pickup keys. It must
     * match the JSON exactly or the city stays null.
     */
    @SerializedName("PicKUP_City")
    String PicKUP_City;

    @SerializedName("PickUP_State")
    String PickUP_State;

    /**
     * Coordinates arrive as one string. Nothing here splits it into latitude and longitude, so any
     * parsing happens wherever it is read.
     */
    @SerializedName("PickUP_LatLng")
    String PickUP_LatLng;

    /**
     * Pickup date and time are separate strings, apart from the schedule date and time and from
     * the plain Time field below.
     */
    @SerializedName("PickUP_Date")
    String PickUP_Date;

    @SerializedName("PickUP_Time")
    String PickUP_Time;

    @SerializedName("ScheduleDate")
    String ScheduleDate;


    @SerializedName("ScheduleTime")
    String ScheduleTime;

    /**
     * A third time value alongside PickUP_Time and ScheduleTime, filled only from the JSON key
     * "Time".
     */
    @SerializedName("Time")
    String Time;

    /**
     * Drop-off parts mirror the pickup ones, except that there is a drop-off date but no drop-off
     * time field.
     */
    @SerializedName("DropOFF_Address")
    String DropOFF_Address;

    @SerializedName("DropOFF_Zipcode")
    String DropOFF_Zipcode;
    @SerializedName("DropOFF_Street")
    String DropOFF_Street;

    @SerializedName("DropOFF_City")
    String DropOFF_City;

    @SerializedName("DropOFF_Route")
    String DropOFF_Route;

    @SerializedName("DropOFF_State")
    String DropOFF_State;
    /**
     * Same single-string form as PickUP_LatLng.
     */
    @SerializedName("DropOFF_LatLng")
    String DropOFF_LatLng;

    /**
     * Country keys use a different naming pattern ("Pick_country", "Drop_country") from the other
     * pickup and drop-off keys.
     */
    @SerializedName("Pick_country")
    String Pick_country;

    @SerializedName("Drop_country")
    String Drop_country;

    @SerializedName("DropOFF_Date")
    String DropOFF_Date;

    /**
     * Can return null; see the BookingId field.
     */
    public Long getBookingId() {
        return BookingId;
    }

    public void setBookingId(Long bookingId) {
        BookingId = bookingId;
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

    public String getPickUP_Address() {
        return PickUP_Address;
    }

    public void setPickUP_Address(String pickUP_Address) {
        PickUP_Address = pickUP_Address;
    }

    public String getPickUP_Zipcode() {
        return PickUP_Zipcode;
    }

    public void setPickUP_Zipcode(String pickUP_Zipcode) {
        PickUP_Zipcode = pickUP_Zipcode;
    }

    public String getPickUP_Street() {
        return PickUP_Street;
    }

    public void setPickUP_Street(String pickUP_Street) {
        PickUP_Street = pickUP_Street;
    }

    public String getPickUP_Route() {
        return PickUP_Route;
    }

    public void setPickUP_Route(String pickUP_Route) {
        PickUP_Route = pickUP_Route;
    }

    /**
     * Accessor names keep the field's unusual "PicKUP" spelling.
     */
    public String getPicKUP_City() {
        return PicKUP_City;
    }

    public void setPicKUP_City(String picKUP_City) {
        PicKUP_City = picKUP_City;
    }

    public String getPickUP_State() {
        return PickUP_State;
    }

    public void setPickUP_State(String pickUP_State) {
        PickUP_State = pickUP_State;
    }

    /**
     * Returns the raw coordinate string as received.
     */
    public String getPickUP_LatLng() {
        return PickUP_LatLng;
    }

    public void setPickUP_LatLng(String pickUP_LatLng) {
        PickUP_LatLng = pickUP_LatLng;
    }

    public String getPickUP_Date() {
        return PickUP_Date;
    }

    public void setPickUP_Date(String pickUP_Date) {
        PickUP_Date = pickUP_Date;
    }

    public String getPickUP_Time() {
        return PickUP_Time;
    }

    public void setPickUP_Time(String pickUP_Time) {
        PickUP_Time = pickUP_Time;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    /**
     * Returns the JSON "Time" value, not the schedule or pickup time.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDropOFF_Address() {
        return DropOFF_Address;
    }

    public void setDropOFF_Address(String dropOFF_Address) {
        DropOFF_Address = dropOFF_Address;
    }

    public String getDropOFF_Zipcode() {
        return DropOFF_Zipcode;
    }

    public void setDropOFF_Zipcode(String dropOFF_Zipcode) {
        DropOFF_Zipcode = dropOFF_Zipcode;
    }

    public String getDropOFF_Street() {
        return DropOFF_Street;
    }

    public void setDropOFF_Street(String dropOFF_Street) {
        DropOFF_Street = dropOFF_Street;
    }

    public String getDropOFF_City() {
        return DropOFF_City;
    }

    public void setDropOFF_City(String dropOFF_City) {
        DropOFF_City = dropOFF_City;
    }

    public String getDropOFF_Route() {
        return DropOFF_Route;
    }

    public void setDropOFF_Route(String dropOFF_Route) {
        DropOFF_Route = dropOFF_Route;
    }

    public String getDropOFF_State() {
        return DropOFF_State;
    }

    public void setDropOFF_State(String dropOFF_State) {
        DropOFF_State = dropOFF_State;
    }

    /**
     * Returns the raw coordinate string as received.
     */
    public String getDropOFF_LatLng() {
        return DropOFF_LatLng;
    }

    public void setDropOFF_LatLng(String dropOFF_LatLng) {
        DropOFF_LatLng = dropOFF_LatLng;
    }

    public String getDropOFF_Date() {
        return DropOFF_Date;
    }

    public void setDropOFF_Date(String dropOFF_Date) {
        DropOFF_Date = dropOFF_Date;
    }

    public String getPick_country() {
        return Pick_country;
    }

    public void setPick_country(String pick_country) {
        Pick_country = pick_country;
    }

    public String getDrop_country() {
        return Drop_country;
    }

    /**
     * Last accessor; the class has no equals, hashCode or toString of its own.
     */
    public void setDrop_country(String drop_country) {
        Drop_country = drop_country;
    }

}
