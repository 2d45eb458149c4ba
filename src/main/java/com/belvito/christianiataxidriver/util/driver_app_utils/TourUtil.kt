/*
 * Works out the stored vehicle's place in a zone queue and publishes it as an event, and turns
 * stored tour and trip data into numbers or a TripStart. getQueueNo sorts the supplied locations
 * by queue time in a background AsyncTask, finds the stored vehicle's 1-based rank, and posts a
 * ZoneValuesChangedEventBusModel from onPostExecute. The other members only read the driver,
 * vehicle location, offered booking and tour info from PrefsUtil; none of them writes prefs.
 */
package com.belvito.christianiataxidriver.util.driver_app_utils

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.DispatchType
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.ui.left_menu_main.ZoneValuesChangedEventBusModel
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Collections

object TourUtil {
    /**
     * Returns nothing; the result arrives only through an event. When vehicleLocations is non-null
     * its size replaces nOfVehicles as the total; with a null list nothing is sorted or posted.
     * The list is sorted in place, so the caller's list ends up reordered.
     */
    fun getQueueNo(vehicleLocations: ArrayList<VehicleLocation>?, nOfVehicles: Int) {
        val driverObject = PrefsUtil.getDriverObject()
        // A missing driver, config or dispatch type counts as distance-based, and distance-based
        // dispatch returns here, so queue positions are worked out only for other dispatch types.
        val dispatchType = driverObject?.config?.dispatchType ?: DispatchType.DISTANCE_BASED
        if (dispatchType == DispatchType.DISTANCE_BASED) {
            return
        }
        var totalNumberOfVehicles = nOfVehicles
        if (vehicleLocations != null) {
            totalNumberOfVehicles = vehicleLocations.size
        }

        if (vehicleLocations != null) {
            try {
                // Sorting and the search run in doInBackground off the main thread; onPostExecute
                // then gets the rank on the main thread and posts the event.
                object : AsyncTask<Void?, Void?, Int>() {
                    protected override fun doInBackground(vararg params: Void?): Int? {
                        synchronized(this) {
                            try {
                                Collections.sort(
                                    vehicleLocations,
                                    object : Comparator<VehicleLocation?> {
                                        override fun compare(
                                            vehicleLocation1: VehicleLocation?,
                                            vehicleLocation2: VehicleLocation?
                                        ): Int {
                                            synchronized(this) {
                                                // A new formatter is built for each comparison
                                                // instead of one shared across calls; the pattern
                                                // has no zone, so times parse in the device's
                                                // default zone.
                                                val dateFormat =
                                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                                try {
                                                    // A missing second queue time returns -1, a missing
                                                    // first entry or time returns 0, and two present
                                                    // times compare chronologically so the
                                                    // earliest-queued vehicle comes first. Example: with
                                                    // vehicles queued at 10:00 and 10:05, the 10:00
                                                    // vehicle sorts first and gets rank 1.
                                                    return if (vehicleLocation2?.queueTime == null) {
                                                        -1
                                                    } else if (vehicleLocation1 == null || vehicleLocation2 == null || vehicleLocation1.queueTime == null || vehicleLocation2.queueTime == null) {
                                                        0
                                                    } else {
                                                        dateFormat.parse(vehicleLocation1.queueTime)
                                                            .compareTo(
                                                                dateFormat.parse(
                                                                    vehicleLocation2.queueTime
                                                                )
                                                            )
                                                    }
                                                } catch (e: Exception) {
                                                    // A queue time that fails to parse is logged, and
                                                    // the pair counts as equal through the return 0
                                                    // below.
                                                    ErrorLogUtil.logException(e)
                                                    ErrorLogUtil.logError(
                                                        "Exception: CommonUtil Line number 1485",
                                                        e.toString(),
                                                        e
                                                    )
                                                    e.printStackTrace()
                                                }
                                                return 0
                                            }
                                        }
                                    })
                            } catch (e: Exception) {
                                // If the sort itself throws, the error is logged and the search
                                // below still runs over whatever order the list was left in.
                                ErrorLogUtil.logException(e)
                                Log.e("Illegal Argument exp", e.toString())
                                ErrorLogUtil.logError(
                                    "Exception: CommonUtil Line number 1494",
                                    e.toString(),
                                    e
                                )
                            }
                            // The stored vehicle is matched by vehicleId and its 1-based index is
                            // returned; with no stored location or no match the result is 0.
                            val currentVehicleLocation = PrefsUtil.getVehicleLocation()
                            for (i in vehicleLocations.indices) {
                                val vehLoc = vehicleLocations[i]
                                if (currentVehicleLocation != null && vehLoc.vehicleId == currentVehicleLocation.vehicleId) return i + 1
                            }
                        }
                        return 0
                    }

                    /**
                     * A non-zero rank posts rank/size, e.g. rank 3 in a list of 7 gives "3/7". A
                     * rank of 0 posts total/size, e.g. "7/7", when the stored driver has a zone,
                     * and "---" when the driver has no zone or none is stored.
                     */
                    override fun onPostExecute(aInt: Int) {
                        val nOfVehicles = totalNumberOfVehicles
                        val vehicleQueues = vehicleLocations
                        synchronized(this) {
                            val driverObject = PrefsUtil.getDriverObject()
                            if (aInt <= nOfVehicles && aInt != 0) {
                                EventBus.getDefault().post(
                                    ZoneValuesChangedEventBusModel(
                                        null,
                                        "$aInt/" + vehicleQueues?.size,
                                        true
                                    )
                                )
                            } else if (driverObject != null) {
                                if (driverObject.zoneId != null) {
                                    EventBus.getDefault().post(
                                        ZoneValuesChangedEventBusModel(
                                            null,
                                            "$nOfVehicles/" + vehicleQueues?.size,
                                            true
                                        )
                                    )
                                } else {
                                    EventBus.getDefault()
                                        .post(ZoneValuesChangedEventBusModel(null, "---", true))
                                }
                            } else {
                                EventBus.getDefault()
                                    .post(ZoneValuesChangedEventBusModel(null, "---", true))
                            }
                        }
                    }
                }.execute()
            } catch (e: IllegalArgumentException) {
                ErrorLogUtil.logException(e)
                ErrorLogUtil.logError("Exception: CommonUtill Line number 1538", e.toString(), e)
            }
        }
    }

    /**
     * customerPicked.time converted to decimal hours by getTime, or 0 when tour info or
     * customerPicked is missing.
     */
    val customerPickedDuration: Float
        get() {
            var value = 0f
            val tourInfo = PrefsUtil.getPrefTourInfo()
            if (tourInfo != null) {
                val customerPicked = tourInfo.customerPicked
                if (customerPicked != null) {
                    value = getTime(customerPicked.time)
                }
            }
            return value
        }

    /**
     * Converts an "H:MM" string to decimal hours: "1:30" gives 1 + 30/60f = 1.5. A third part such
     * as seconds is ignored, and null gives 0. Input with fewer than two parts or non-numeric
     * parts throws.
     */
    fun getTime(time: String?): Float {
        if (time != null) {
            val numbers = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val value = numbers[0].toInt() + numbers[1].toInt() / 60f
            return value
        }
        return 0f
    }

    /**
     * Returns the stored customerPicked distance unchanged, or 0.0 when tour info or
     * customerPicked is missing.
     */
    val customerPickedDistance: Double
        get() {
            var value = 0.0
            val tourInfo = PrefsUtil.getPrefTourInfo()
            if (tourInfo != null) {
                val customerPicked = tourInfo.customerPicked
                if (customerPicked != null) {
                    value = customerPicked.distance
                }
            }
            return value
        }
    //get start model data
    /**
     * Gets trip start model.
     * @return the trip start model
     */
    val tripStartModel: TripStart
        get() {
            // Without a stored driver or vehicle location, an empty TripStart is returned.
            val driverObject = PrefsUtil.getDriverObject()
                ?: return TripStart()
            val vehicleLocation = PrefsUtil.getVehicleLocation()
                ?: return TripStart()
            val tripStart = TripStart()
            // The offered booking is read from prefs again here and for isReOpen below; with no
            // offered booking the id stays null.
            if (PrefsUtil.getBookingOffered() != null) {
                tripStart.bookingId = PrefsUtil.getBookingOffered().bookingId
            } else {
                tripStart.bookingId = null
            }
            tripStart.driverId = driverObject.driverId
            tripStart.vehicleId = driverObject.vehicleId
            tripStart.vehLat = vehicleLocation.vehLat
            tripStart.vehLng = vehicleLocation.vehLong
            // Both the vehicle zone and the pickup zone take the vehicle's current zone, so the
            // pickup is recorded where the vehicle stands.
            tripStart.vehZoneId = vehicleLocation.zoneId
            tripStart.pickZoneId = vehicleLocation.zoneId
            // The address is looked up from the vehicle's coordinates; AppUtils.runningActivity
            // must be non-null here, because casting null to Context throws.
            tripStart.pickAddress = PlacesUtil.getAddressFromLatLong(
                AppUtils.runningActivity as Context, vehicleLocation.vehLat,
                vehicleLocation.vehLong
            )
            tripStart.vehicleTypeId = driverObject.vehicleTypeId
            tripStart.tripStartKM = 0.0
            tripStart.shiftId = driverObject.shiftId
            val fixedPrice: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
            // A stored fixed price is copied as a Double, e.g. 250 becomes 250.0; with no tour
            // info or no fixed price the value is -1.0.
            tripStart.overriddenPrice = fixedPrice?.fixedPrice?.toDouble() ?: -1.0
            // isReOpen is false when nothing is offered or the booking's flag is null.
            if (PrefsUtil.getBookingOffered() == null) {
                tripStart.isReOpen = false
            } else {
                tripStart.isReOpen = PrefsUtil.getBookingOffered()?.isReOpen ?: false
            }

            return tripStart
        }
}
