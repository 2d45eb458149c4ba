/*
 * Extension on the fragment that turns a Firebase snapshot of unattended bookings into per-zone
 * counts of tours the current driver could take. Each child of the snapshot becomes a Booking
 * appended to unattendedBookings. The bookings whose vehicle and driver features and seating
 * capacity suit the driver are then appended to unAttendingBookingListWithFeatures. These are
 * grouped by pick-up zone id, and each zoneOrder's noOfNotPickedTours is set from the group that
 * matches its zone's NeighbourId. Both lists belong to the caller and are only added to, so the
 * filter loop also rescans any entries already in unattendedBookings.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Booking
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import com.belvito.christianiataxidriver.util.driver_app_utils.VehicleUtil
import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZonesAndMapsFragment.updateUnattendedTours(dataSnapshot: DataSnapshot, unattendedBookings: java.util.ArrayList<Booking>, unAttendingBookingListWithFeatures: java.util.ArrayList<Booking>) {
    val driver = PrefsUtil.getDriverObject()
    for (postSnapshot in dataSnapshot.children) {
        // Each field is read by its exact child key; if a child is missing from the snapshot,
        // Firebase's getValue returns null for it.
        val bookingDesc = Booking(postSnapshot.child("BookingId").getValue(Int::class.java!!),
                postSnapshot.child("PickAddress").getValue(String::class.java!!),
                postSnapshot.child("ScheduleDate").getValue(String::class.java!!),
                postSnapshot.child("DropAddress").getValue(String::class.java!!),
                postSnapshot.child("DropLat").getValue(Double::class.java!!),
                postSnapshot.child("DropLng").getValue(Double::class.java!!),
                postSnapshot.child("PickUpLat").getValue(Double::class.java!!),
                postSnapshot.child("PickUpLng").getValue(Double::class.java!!),
                postSnapshot.child("PickZoneId").getValue(Int::class.java!!),
                postSnapshot.child("DropZoneId").getValue(Int::class.java!!),
                postSnapshot.child("PickZoneName").getValue(String::class.java!!),
                postSnapshot.child("DropZoneName").getValue(String::class.java!!),
                postSnapshot.child("VehicelFeatures").getValue(String::class.java!!),
                postSnapshot.child("DriverFeatures").getValue(String::class.java!!),
                postSnapshot.child("FixedPrice").getValue(Double::class.java!!),
                postSnapshot.child("IsFixedPrice").getValue(Boolean::class.java!!),
                postSnapshot.child("VehicleSeatingCapacity").getValue(Int::class.java!!))
        unattendedBookings.add(bookingDesc)
    }

    for (booking in unattendedBookings) {
        // With no stored driver, no booking passes this check, so every zone that has a
        // NeighbourId ends up with a count of 0.
        if (driver != null
            && VehicleUtil.compareVehicleFeatures(driver.vehicleFeature,
                DataTypeConversionUtil.convertStringArrayToIntArray(booking.VehicelFeatures))
            && DriverUtils.compareDriverFeatures(driver.driverFeature,
                DataTypeConversionUtil.convertStringArrayToIntArray(booking.DriverFeatures))

            ) {
            // The driver is read from prefs again for each matching booking; seatingCapicity.value
            // is only dereferenced when the booking has a capacity.
            val seatingCapicity = PrefsUtil.getDriverObject().getSeatingCapicity()
            // A booking with no capacity always matches. Otherwise its capacity must not exceed
            // the driver's: a 6-seat booking is kept for a 7-seat driver and dropped for a 4-seat
            // one.
            if (booking.VehicleSeatingCapacity == null) {
                unAttendingBookingListWithFeatures.add(booking)
            } else if (booking.VehicleSeatingCapacity <= seatingCapicity.value!!) {
                unAttendingBookingListWithFeatures.add(booking)
            }
        }
    }

    // Group the matching bookings by their pick-up zone
    val unattendedTourMaps = HashMap<String, ArrayList<Booking>>()
    for (booking in unAttendingBookingListWithFeatures) {
        // The first booking for a zone creates its list and later ones are appended to it; pick
        // zones 3, 3, 5 give {"3": 2 bookings, "5": 1 booking}.
        if (unattendedTourMaps.containsKey(booking.PickZoneId.toString()) === false) {
            val bookingDescList1 = ArrayList<Booking>()
            bookingDescList1.add(booking)
            unattendedTourMaps[booking.PickZoneId.toString()] = bookingDescList1
        } else {
            unattendedTourMaps[booking.PickZoneId.toString()]?.add(booking)
        }
    }
    // Counts are looked up by the zone's NeighbourId, not by its own id; a zoneOrder with a null
    // zone or a null NeighbourId keeps its previous count.
    for (zoneOrder in zoneOrders) {
        zoneOrder.zone?.NeighbourId?.let {
            val list = unattendedTourMaps.get(it.toString())
            if (list != null) {
                // With the grouping above, a NeighbourId of 3 gives 2, and a NeighbourId of 7
                // finds no list and gives 0.
                zoneOrder.noOfNotPickedTours = list.size
            } else {
                zoneOrder.noOfNotPickedTours = 0
            }
        }

    }

    // The adapter is refreshed on the main thread while holding the fragment's monitor, and any
    // exception from the refresh is logged rather than thrown to the caller.
    withContext(Dispatchers.Main) {
        synchronized(this) {
            try {
                adapter?.updateZonesList(zoneOrders)
            } catch (e: Exception) {
                ErrorLogUtil.logException(e)
            }

        }
    }
}
