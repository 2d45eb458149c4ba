/*
 * Keeps driver-app state in step with a Firebase Realtime Database under a per-tenant path prefix
 * by attaching value listeners that refresh on every change. Zones, payment methods, active
 * extras, wasted-trip reasons and vehicles are copied into static holders on Constant, and payment
 * methods are also persisted through PrefsUtil. Vehicle statuses are counted into two TextViews.
 * Unattended bookings are filtered by distance, features and seating, counted over EventBus, and
 * redrawn on the map in a repeating Handler loop. Each setup method stores its reference and
 * listener in private fields so that stopFirebase can detach them, which means those setup methods
 * must run before stopFirebase.
 */
package com.belvito.christianiataxidriver.firebase

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.TextView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.models.AssignedToursModel
import com.belvito.christianiataxidriver.models.Booking
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.models.Vehicle
import com.belvito.christianiataxidriver.models.ZoneOrder
import com.belvito.christianiataxidriver.models.Zone
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.onlineTime.OnlineTimeRecorder
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.GeometryUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.DriverUtils
import com.belvito.christianiataxidriver.util.driver_app_utils.VehicleUtil
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Singleton, so every field below is process-wide state shared by all callers; calling a setup
 * method again replaces its stored reference and listener, and stopFirebase detaches only the pair
 * stored last.
 */
object FirebaseVehicleLocationUtil {
    /**
     * References and listeners are kept in pairs; stopFirebase removes each listener from the
     * reference it was added to.
     */
    private var zoneReference: DatabaseReference? = null
    private var zoneReferenceListener: ValueEventListener? = null
    private var vehicleZoneReference: DatabaseReference? = null
    private var vehicleZoneReferenceListener: ValueEventListener? = null

    private var unattendedTours: DatabaseReference? = null
    private var unattendToursListener: ValueEventListener? = null
    private var paymentNode: DatabaseReference? = null
    private var paymentMethodNodeListener: ValueEventListener? = null
    private var extrasNode: DatabaseReference? = null
    private var extraNodeListener: ValueEventListener? = null
    private var wastedTripReasonsNode: DatabaseReference? = null
    private var wastedTripReasonsNodeListener: ValueEventListener? = null
    private var vehicleReference: DatabaseReference? = null
    private var vehicleReferenceListener: ValueEventListener? = null

    const val ZONE_NODE: String = "Zone"
    const val VEHICLE_LOCATION_NODE: String = "VehicleLocation"
    const val UNATTENDED_BOOKINGS_NODE = "UnattendedBookings"
    const val NEAREST_ZONE_NODE: String = "NearestZone"
    const val PAYMENT_METHOD_NODE: String = "PaymentTypes"
    const val EXTRAS_NODE: String = "FMSExtras"
    const val WASTED_TRIP_REASONS_NODE: String = "WastedTripReason"
    const val Vehicle_NODE = "Vehicles"
    const val BOOKING_OFFERED_NODE = "BookingOffered"


    var zoneOrders = ArrayList<ZoneOrder>()
    var assignedToursModels = ArrayList<AssignedToursModel>()
    /**
     * Rebuilt on every unattended-bookings snapshot and holds only the bookings that pass the
     * driver's radius, feature and seating checks.
     */
    var broadCastedTours = ArrayList<Booking>()

    /**
     * Points at the self-reposting refresh Runnable created in unattendedTours, so code elsewhere
     * in the module can cancel it.
     */
    internal var runnable: Runnable? = null
    /**
     * Handler that owns the current refresh loop; it is replaced on each snapshot after its
     * pending callbacks are cleared.
     */
    private var unattendedHandler: Handler? = null
    /**
     * Both counts are reset to zero and recounted on every VehicleLocation snapshot.
     */
    var availableCount = 0
    var busyCount = 0
    /**
     * Prefix for every node path, for example tenantId 7 gives "7/", so ZONE_NODE resolves to
     * "7/Zone"; with no stored driver it falls back to -1 and gives "-1/Zone".
     */
    val tenantId: String
        get() {
            return "${PrefsUtil.getDriverObject()?.tenantId ?: -1}/"
        }
    var unattendedBookingList: ArrayList<Booking>? = null
    /**
     * Passed unchanged to the cluster update on each refresh tick.
     */
    internal var isBoradcastedFilterChanged: Boolean? = false

    /**
     * Listens to the whole VehicleLocation node and writes the available and busy totals into the
     * given views each time any vehicle changes.
     */
    fun countVehicle(tvBusy: TextView?, tvAvailable: TextView?) {
        Timber.e("count: ${Thread.currentThread().id}")

        FirebaseDatabase.getInstance()
            .getReference(tenantId + VEHICLE_LOCATION_NODE)
            .also { vehicleZoneReference = it }

        vehicleZoneReferenceListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Timber.e("count: ${Thread.currentThread().id}")
                availableCount = 0
                busyCount = 0
                // Status 1 counts as available and 2 as busy, while any other or missing status is
                // counted in neither, so statuses 1, 2, 1, 3 give available 2 and busy 1.
                for (snapshot in dataSnapshot.children) {
                    if (snapshot.child("Status")
                            .getValue(Int::class.java) == 1
                    ) {
                        availableCount++
                    }
                    if (snapshot.child("Status")
                            .getValue(Int::class.java) == 2
                    ) {
                        busyCount++
                    }
                }
                // Null views are skipped, but the totals are still kept in availableCount and
                // busyCount.
                tvAvailable?.text = availableCount.toString()
                tvBusy?.text = busyCount.toString()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // Failed to read value
            }
        }
        vehicleZoneReference!!.addValueEventListener(vehicleZoneReferenceListener!!)
    }

    /**
     * Does nothing unless the driver config enables broadcasted tours; otherwise it listens to
     * UnattendedBookings ordered by the given child key.
     */
    fun unattendedTours(context: Context?, orderBy: String) {
        if (PrefsUtil.getDriverObject()?.config?.showBroadcastedTours != true) {
            return
        }

        FirebaseDatabase.getInstance()
            .getReference(tenantId + UNATTENDED_BOOKINGS_NODE)
            .also { unattendedTours = it }
        unattendToursListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Cleared before the context check, so with a null context the list stays empty
                // and no count event is posted.
                broadCastedTours.clear()
                context?.apply {
                    try {
                        // Drops the previous clusters and the cluster manager so the refresh loop
                        // rebuilds them from the new data.
                        if (GeometryUtil.mClusterManager != null) {
                            GeometryUtil.mClusterManager.clearItems()
                            GeometryUtil.mClusterManager.cluster()
                            GeometryUtil.mClusterUnattendedItems = null
                            GeometryUtil.mClusterManager = null
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // A fresh list per snapshot, so the refresh loop always reads the latest
                    // bookings; a child that is absent in a record is read as null.
                    unattendedBookingList = ArrayList()
                    for (snapshot in dataSnapshot.children) {
                        unattendedBookingList!!.add(
                            Booking(
                                snapshot.child("BookingId")
                                    .getValue(Int::class.java),
                                snapshot.child("PickAddress")
                                    .getValue(String::class.java),
                                snapshot.child("ScheduleDate")
                                    .getValue(String::class.java),
                                snapshot.child("DropAddress")
                                    .getValue(String::class.java),
                                snapshot.child("DropLat")
                                    .getValue(Double::class.java),
                                snapshot.child("DropLng")
                                    .getValue(Double::class.java),
                                snapshot.child("PickUpLat")
                                    .getValue(Double::class.java),
                                snapshot.child("PickUpLng")
                                    .getValue(Double::class.java),
                                snapshot.child("PickZoneId")
                                    .getValue(Int::class.java),
                                snapshot.child("DropZoneId")
                                    .getValue(Int::class.java),
                                snapshot.child("PickZoneName")
                                    .getValue(String::class.java),
                                snapshot.child("DropZoneName")
                                    .getValue(String::class.java),
                                snapshot.child("VehicelFeatures")
                                    .getValue(String::class.java),
                                snapshot.child("DriverFeatures")
                                    .getValue(String::class.java),
                                snapshot.child("FixedPrice")
                                    .getValue(Double::class.java),
                                snapshot.child("IsFixedPrice")
                                    .getValue(Boolean::class.java),
                                snapshot.child("VehicleSeatingCapacity")
                                    .getValue(Int::class.java)
                            )
                        )
                    }
                    // Without a stored driver, no booking passes the filter and the posted count
                    // is zero.
                    val drivermodel = PrefsUtil.getDriverObject()
                    for (booking in unattendedBookingList!!) {
                        drivermodel?.apply {
                            // A booking qualifies only when its pickup lies within the config
                            // broadcast radius of the current location and both its vehicle and
                            // driver feature lists pass the comparisons.
                            if (LocationUtil.calculateDisplacement(
                                    LatLng(
                                        booking.PickUpLat,
                                        booking.PickUpLng
                                    ),
                                    CurrentLocationUtil.currentLatLng
                                ) <= config.broadCastedToursRadius &&
                                VehicleUtil.compareVehicleFeatures(
                                    vehicleFeature,
                                    DataTypeConversionUtil.convertStringArrayToIntArray(booking.VehicelFeatures)
                                ) &&

                                DriverUtils.compareDriverFeatures(
                                    driverFeature,
                                    DataTypeConversionUtil.convertStringArrayToIntArray(booking.DriverFeatures)
                                )
                            ) {
                                // Bookings without a seating requirement always qualify
                                if (booking.VehicleSeatingCapacity == null) {
                                    broadCastedTours.add(booking)
                                } else if (booking.VehicleSeatingCapacity <= seatingCapicity.value!!) {
                                    broadCastedTours.add(booking)
                                }
                            }
                        }


                    }
                    // Subscribers get only the number of qualifying bookings, not the list.
                    EventBus.getDefault().post(BroadCastEventBusModel(broadCastedTours.size))

                    // Clearing the old handler before starting a new one keeps one refresh loop
                    // running, since every snapshot would otherwise add another 6-second loop.
                    unattendedHandler?.removeCallbacksAndMessages(null)
                    // Handler() binds to the calling thread's Looper, which is the main thread
                    // because Firebase Android delivers listener callbacks there.
                    var handler = Handler()
                    unattendedHandler = handler
                    // Refreshes the broadcasted tour clusters every 6 seconds while map filters exist
                    handler.post(object : Runnable {
                        override fun run() {
                            // Filters are read again on every tick, so a change to the broadcast
                            // filter takes effect within one 6-second cycle.
                            val mapFilters = PrefsUtil.getMapFilters()
                            val earlyOnesOnTop = GeometryUtil.isUnattendedValidated(
                                unattendedBookingList
                            )
                            // When no map filters are stored, the loop stops and is not posted
                            // again until the next snapshot starts a new one.
                            if (mapFilters != null) {
                                if (mapFilters.broadcastedToursFilter) {
                                    GeometryUtil.updateunAttendedBookingClusters(
                                        context,
                                        broadCastedTours,
                                        earlyOnesOnTop,
                                        isBoradcastedFilterChanged,
                                        0
                                    )
                                } else {
                                    if (GeometryUtil.mClusterManager != null) {
                                        GeometryUtil.mClusterManager.clearItems()
                                        GeometryUtil.mClusterManager.cluster()
                                        GeometryUtil.mClusterUnattendedItems = null
                                        GeometryUtil.mClusterManager = null
                                    }
                                }
                                // Stored on each tick so outside code can remove the runnable that
                                // is pending now.
                                runnable = this
                                handler.postDelayed(this, 6000)
                            } else {
                                handler.removeCallbacks(this)
                            }
                        }

                    })
                }
            }

            // A failed or denied read is shown to the user as a snackbar on the home view, if a
            // context is available.
            override fun onCancelled(databaseError: DatabaseError) {
                if (context != null) {
                    SnackbarUtil.displaySnackbar(
                        context,
                        HomeActivity.view,
                        context.getString(R.string.firebase_broadcast_read_e)
                    )
                }
            }

        }
        // orderByChild makes the snapshot's children arrive sorted by that key, so
        // unattendedBookingList keeps this order.
        unattendedTours!!.orderByChild(orderBy)
            .addValueEventListener(unattendToursListener!!)
    }

    /**
     * Replaces Constant.zones with the whole Zone node, a map keyed by each child's key, every
     * time it changes.
     */
    fun saveZones() {
        FirebaseDatabase.getInstance()
            .getReference(tenantId + ZONE_NODE)
            .also { zoneReference = it }
        zoneReferenceListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Parsing is posted as a later message on the same Looper rather than done inside
                // the callback.
                Handler().post {
                    val genericTypeIndicator =
                        object : GenericTypeIndicator<HashMap<String, Zone>>() {}
                    // Set to null when the node has no data; the log then reports a size of 0.
                    Constant.zones = dataSnapshot.getValue(genericTypeIndicator)
                    Timber.e("hashmap size....${Constant.zones?.size ?: 0}")
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        zoneReference!!.addValueEventListener(zoneReferenceListener!!)
    }

    /**
     * Rebuilds Constant.paymentMethods from the PaymentTypes node on each change and saves the
     * result to preferences.
     */
    fun savePaymentMethods() {
        FirebaseDatabase.getInstance()
            .getReference(tenantId + PAYMENT_METHOD_NODE)
            .also { paymentNode = it }
        paymentMethodNodeListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // An existing list is cleared in place, so any holder of that same list instance
                // sees the new contents.
                if (Constant.paymentMethods == null) {
                    Constant.paymentMethods = java.util.ArrayList()
                } else {
                    Constant.paymentMethods.clear()
                }
                for (snapshot in dataSnapshot.children) {
                    // Firebase returns whole numbers as Long, hence the Long casts; a missing
                    // SequenceNumber defaults to 1000.
                    val sequenceNumber = snapshot.child("SequenceNumber").value
                    val paymentMethod = PaymentMethod(
                        (snapshot.child("Id").value as Long).toInt(),
                        snapshot.child("Name").value as String?,
                        snapshot.child("IsOffline").value as Boolean?,
                        if (sequenceNumber == null) 1000 else (sequenceNumber as Long).toInt()
                    )
                    Constant.paymentMethods.add(paymentMethod)
                }
                Constant.paymentMethods.removeAll(setOf())
                PrefsUtil.savePaymentMethods(Constant.paymentMethods)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        paymentNode!!.addValueEventListener(paymentMethodNodeListener!!)
    }

    /**
     * Replaces Constant.extras with only the extras marked active, rebuilt on each change.
     */
    fun saveExtras() {
        FirebaseDatabase.getInstance()
            .getReference(tenantId + EXTRAS_NODE)
            .also { extrasNode = it }
        extraNodeListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Handler().post {
                    val extras = ArrayList<Extra>()
                    for (snapshot in dataSnapshot.children) {
                        val extra = snapshot.getValue(Extra::class.java)!!
                        // Each child must map to Extra with its active flag set, because both
                        // values are force-unwrapped.
                        if (extra.isIsActive!!) {
                            extras.add(extra)
                        }
                    }
                    Constant.extras = extras
                    Constant.extras.removeAll(setOf())
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        extrasNode!!.addValueEventListener(extraNodeListener!!)
    }

    /**
     * Rebuilds Constant.wastedTripReasons on each change; Id must be present, while a missing Name
     * or IconFilePath becomes an empty string and a missing Sequence becomes 1.
     */
    fun saveWastedTripReasons() {
        FirebaseDatabase.getInstance()
            .getReference(tenantId + WASTED_TRIP_REASONS_NODE)
            .also { wastedTripReasonsNode = it }
        wastedTripReasonsNodeListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val wastedTripReasons = ArrayList<Reason>()
                for (snapshot in dataSnapshot.children) {
                    wastedTripReasons.add(
                        Reason(
                            snapshot.child("Id").getValue(Int::class.java)!!,
                            snapshot.child("Name").getValue(String::class.java) ?: "",
                            snapshot.child("Sequence").getValue(Int::class.java) ?: 1,
                            snapshot.child("IconFilePath").getValue(String::class.java) ?: ""
                        )
                    )
                }
                wastedTripReasons.removeAll(setOf())
                // Stored as an array in the snapshot's child order.
                Constant.wastedTripReasons = wastedTripReasons.toTypedArray()
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        wastedTripReasonsNode!!.addValueEventListener(wastedTripReasonsNodeListener!!)
    }

    /**
     * Deletes the BookingOffered entry keyed by this vehicle id, for example "7/BookingOffered/42"
     * for vehicle 42; the delete is posted to the Handler and never awaited.
     */
    fun removeBookingOffered(vehicleId: Int) {
        Handler().post {
            val reference = FirebaseDatabase.getInstance()
                .getReference(tenantId + BOOKING_OFFERED_NODE)
            reference.child(vehicleId.toString())
                .removeValue()
        }
    }

    /**
     * Replaces Constant.vehicles with every vehicle in the Vehicles node, sorted, on each change.
     */
    fun saveVehicles() {
        FirebaseDatabase.getInstance()
            .getReference(tenantId + Vehicle_NODE)
            .also { vehicleReference = it }
        vehicleReferenceListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Handler().post {
                    try {
                        val genericTypeIndicator =
                            object :
                                GenericTypeIndicator<HashMap<String, Vehicle>>() {}
                        val vehiclesByKey: HashMap<String, Vehicle> =
                            dataSnapshot.getValue(genericTypeIndicator) ?: return@post
                        Constant.vehicles = ArrayList(vehiclesByKey.values)
                        if (Constant.vehicles != null) {
                            Log.e("Vehicles....", Constant.vehicles.size.toString() + "")
                            // Sorted ascending by LoyvehaverNumber, so the list order does not
                            // depend on the Firebase keys.
                            Constant.vehicles.sortWith { one, two ->
                                return@sortWith one.LoyvehaverNumber.compareTo(two.LoyvehaverNumber)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }
        vehicleReference!!.addValueEventListener(vehicleReferenceListener!!)
    }

    /**
     * Stops online-time recording and detaches every listener; the zone, vehicle-location,
     * payment, extras, wasted-trip and vehicle pairs are force-unwrapped, so their setup methods
     * must have run first.
     */
    fun stopFirebase() {
        try {
            // The handler is force-unwrapped whenever the runnable is set; any exception here is
            // caught so the detaching below still runs.
            if (OnlineTimeRecorder.onlineTimeRunnable != null) {
                OnlineTimeRecorder.onlineTimeHandler!!.removeCallbacks(OnlineTimeRecorder.onlineTimeRunnable!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        zoneReference!!.removeEventListener(zoneReferenceListener!!)
        vehicleZoneReference!!.removeEventListener(vehicleZoneReferenceListener!!)
        // This pair is optional because unattendedTours returns early when broadcasted tours are
        // turned off.
        unattendToursListener?.let { unattendedTours?.removeEventListener(it) }
        paymentNode!!.removeEventListener(paymentMethodNodeListener!!)
        extrasNode!!.removeEventListener(extraNodeListener!!)
        wastedTripReasonsNode!!.removeEventListener(wastedTripReasonsNodeListener!!)
        vehicleReference!!.removeEventListener(vehicleReferenceListener!!)
    }
}
