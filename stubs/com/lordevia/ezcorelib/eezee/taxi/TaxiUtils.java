// Stands in for the payment-hub SDK's TaxiUtils (com.lordevia.ezcorelib), which is not in the sources.
package com.lordevia.ezcorelib.eezee.taxi;

import com.lordevia.ezcorelib.eezee.model.TaxiBooking;
import com.lordevia.ezcorelib.eezee.model.TaxiUserTrip;

import java.util.ArrayList;

public class TaxiUtils {

    /**
     * The booking the price endpoint reads for a user's trip: from and to become pickup and
     * destination; company, options and messages are carried over. A null trip gives null.
     */
    public static TaxiBooking map(TaxiUserTrip trip) {
        if (trip == null) return null;
        TaxiBooking booking = new TaxiBooking();
        booking.pickupLocation = trip.locationFrom;
        booking.destinationLocation = trip.locationTo;
        booking.taxiCompany = trip.taxiCompany;
        if (trip.selectedBookingOptions != null) {
            booking.selectedBookingOptions = new ArrayList<>(trip.selectedBookingOptions);
        }
        booking.messageToDriver = trip.messageToDriver;
        booking.messageToDispatch = trip.messageToDispatch;
        return booking;
    }
}
