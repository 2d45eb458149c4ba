/*
 * Maps numeric booking status codes from the server to named states, with lookups that accept a
 * nullable Integer.
 */
package com.lordevia.ezcorelib.eezee.model;

public enum BookingStatus {
    UNKNOWN(Integer.MIN_VALUE),
    CREATED(0),
    BOOKED(100),
    SENT(101),
    ASSIGNED(150),
    ASSIGNED_NO_LOCATION(151),
    CANCELLED(200),
    COMPLETE(300);



    public final int status;

    BookingStatus(int value) {
        status = value;
    }

    public static boolean isAssignedOrComplete(Integer bookingStatuscode) {
        return bookingStatuscode != null && (bookingStatuscode == ASSIGNED.status || bookingStatuscode == COMPLETE.status);
    }

    /**
     * Only 150 matches, so ASSIGNED_NO_LOCATION (151) does not count as assigned here.
     */
    public static boolean isAssigned(Integer bookingStatuscode) {
        return bookingStatuscode != null && bookingStatuscode == ASSIGNED.status;
    }

    /**
     * A null code, or a code with no constant such as 999, yields UNKNOWN.
     */
    public static BookingStatus getByStatusCode(Integer statuscode) {
        if(statuscode != null) {
            for (BookingStatus value : values()) {
                if (value.status == statuscode) {
                    return value;
                }
            }
        }

        return UNKNOWN;
    }
}
