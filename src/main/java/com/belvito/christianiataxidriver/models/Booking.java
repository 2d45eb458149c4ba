/*
 * Holds one booking's pickup and drop details, zone ids, features and price. It is built from
 * boxed constructor arguments, and each one with a defined default is normalised to a primitive.
 * toMap flattens the fields into a map keyed by field name, and equals compares bookings field by
 * field.
 */
package com.belvito.christianiataxidriver.models;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Booking {
    /**
     * Public primitive fields: ids default to 0 and the fixed-price flag to false when the
     * constructor gets null.
     */
    public int BookingId;
    public String PickAddress, ScheduleDate, DropAddress;
    public int PickZoneId, DropZoneId;
    public double DropLat, DropLng, PickUpLat, PickUpLng;
    public String PickZoneName, DropZoneName, VehicelFeatures, DriverFeatures;
    public Double FixedPrice;
    public boolean IsFixedPrice;
    public Integer VehicleSeatingCapacity;

    /**
     * Nulls for bookingId, pickZoneId, dropZoneId and isFixedPrice become 0, 0, 0 and false. The
     * four coordinates are unboxed with no check, so passing null for any of them throws
     * NullPointerException. fixedPrice and vehicleSeatingCapacity stay boxed and may remain null.
     */
    public Booking(Integer bookingId, String pickAddress, String scheduleDate, String dropAddress,
                   Double dropLat, Double dropLng, Double pickUpLat, Double pickUpLng,
                   Integer pickZoneId, Integer dropZoneId, String pickZoneName, String dropZoneName,
                   String vehicelFeatures, String driverFeatures, Double fixedPrice, Boolean isFixedPrice,
                   Integer vehicleSeatingCapacity) {
        // Example: a bookingId of null stores 0, so bookings built with null and with 0 end up
        // with the same BookingId.
        if (bookingId == null) {
            this.BookingId = 0;
        } else {
            this.BookingId = bookingId;
        }

        this.PickAddress = pickAddress;
        this.ScheduleDate = scheduleDate;
        this.DropAddress = dropAddress;
        this.DropLat = dropLat;
        this.DropLng = dropLng;
        this.PickUpLat = pickUpLat;
        this.PickUpLng = pickUpLng;
        if (pickZoneId == null) {
            this.PickZoneId = 0;
        } else {
            this.PickZoneId = pickZoneId;
        }

        if (dropZoneId == null) {
            this.DropZoneId = 0;
        } else {
            this.DropZoneId = dropZoneId;
        }

        this.PickZoneName = pickZoneName;
        this.DropZoneName = dropZoneName;
        this.VehicelFeatures = vehicelFeatures;
        this.DriverFeatures = driverFeatures;
        this.FixedPrice = fixedPrice;
        if (isFixedPrice == null) {
            this.IsFixedPrice = false;
        } else {
            this.IsFixedPrice = isFixedPrice;
        }
        this.VehicleSeatingCapacity = vehicleSeatingCapacity;
    }

    /**
     * Exclude tells Firebase's mapper to skip this method. Every field becomes an entry keyed by
     * its own name, and FixedPrice and VehicleSeatingCapacity may be null values.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("BookingId", BookingId);
        result.put("PickAddress", PickAddress);
        result.put("ScheduleDate", ScheduleDate);
        result.put("PickZoneId", PickZoneId);
        result.put("DropZoneId", DropZoneId);
        result.put("DropLat", DropLat);
        result.put("DropLng", DropLng);
        result.put("PickUpLat", PickUpLat);
        result.put("PickUpLng", PickUpLng);
        result.put("DropAddress", DropAddress);
        result.put("PickZoneName", PickZoneName);
        result.put("DropZoneName", DropZoneName);
        result.put("VehicelFeatures", VehicelFeatures);
        result.put("DriverFeatures", DriverFeatures);
        result.put("FixedPrice", FixedPrice);
        result.put("IsFixedPrice", IsFixedPrice);
        result.put("VehicleSeatingCapacity", VehicleSeatingCapacity);
        return result;
    }

    /**
     * Expects another Booking, which it casts before comparing. Every field except
     * VehicleSeatingCapacity is checked, so bookings that differ only in seating capacity count as
     * equal. Coordinates are compared exactly with ==. Strings and FixedPrice use Objects.equals,
     * which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        Booking objBooking = (Booking) obj;
        return BookingId == objBooking.BookingId
                && Objects.equals(PickAddress, objBooking.PickAddress)
                && Objects.equals(ScheduleDate, objBooking.ScheduleDate)
                && PickZoneId == objBooking.PickZoneId
                && DropZoneId == objBooking.DropZoneId
                && DropLat == objBooking.DropLat
                && DropLng == objBooking.DropLng
                && PickUpLat == objBooking.PickUpLat
                && PickUpLng == objBooking.PickUpLng
                && Objects.equals(DropAddress, objBooking.DropAddress)
                && Objects.equals(PickZoneName, objBooking.PickZoneName)
                && Objects.equals(DropZoneName, objBooking.DropZoneName)
                && Objects.equals(VehicelFeatures, objBooking.VehicelFeatures)
                && Objects.equals(DriverFeatures, objBooking.DriverFeatures)
                && Objects.equals(FixedPrice, objBooking.FixedPrice)
                && IsFixedPrice == objBooking.IsFixedPrice;
    }
}
