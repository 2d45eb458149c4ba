package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.enums.VehiclePaymentSdkEnum
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.models.Vehicle
import com.belvito.christianiataxidriver.models.Zone

/**
 * App-wide lists filled from Firebase, the payment SDK in use, request codes, delays and the
 * server's status codes.
 */
object Constant {

    /** Extras of the tenant (Firebase FMSExtras). */
    var extras: ArrayList<Extra> = ArrayList()

    /** Payment methods of the tenant (Firebase PaymentTypes). */
    var paymentMethods: ArrayList<PaymentMethod> = ArrayList()

    /** Zones by key (Firebase Zone); null until first read. */
    @JvmField var zones: HashMap<String, Zone>? = null

    /** Vehicles of the tenant (Firebase Vehicles). */
    var vehicles: ArrayList<Vehicle> = ArrayList()

    /** Wasted-trip reasons (Firebase WastedTripReason). */
    var wastedTripReasons: Array<Reason> = arrayOf()

    /** The card SDK of the logged-in driver's vehicle; PAYMENT_HOUSE when no driver is stored. */
    @get:JvmName("paymentSdkTypeValue")
    val paymentSdkType: VehiclePaymentSdkEnum
        get() = PrefsUtil.getDriverObject()?.paymentSdkType ?: VehiclePaymentSdkEnum.PAYMENT_HOUSE

    fun getPaymentSdkType(): VehiclePaymentSdkEnum = paymentSdkType

    /** Request code of the draw-over-other-apps permission screen. */
    const val overlayPermission = 5469

    /** Id of this app session, set at login; sent with each tap-stream event. */
    var sessionId: String = ""

    /** Delay between Google path refreshes during a tour (ms). */
    const val googleMapsPathUpdateHandlerDelay: Long = 60_000L

    /** Short delay for the first / retried Google path refresh (ms). */
    const val googleMapsPathUpdateShortDelay: Long = 5_000L

    /** Minutes between the reminders while a tour is paused. */
    const val PAUSE_DIFFERENCE: Int = 15

    private const val DEFAULT_AUTO_REACH_DISTANCE_METERS = 50
    private const val CUSTOMER_REACH_DURATION_MILLIS: Long = 5 * 60 * 1000L

    /** Distance to a trip point below which it counts as reached: the tenant's trip-point geofence. */
    fun getAutoReachDistanceInMeters(): Int {
        val area = PrefsUtil.getAppConfig()?.config?.tripPointGeoFencingArea ?: 0
        return if (area > 0) area else DEFAULT_AUTO_REACH_DISTANCE_METERS
    }

    /** Time after reaching a customer before wait / no-show may be used (ms). */
    fun getCustomerReachDuration(): Long = CUSTOMER_REACH_DURATION_MILLIS

    enum class StatusCodes(val code: Int) {
        Accept(1),
        Reject(2),
        NotResponding(3),
    }

    enum class AlertMessageType(val code: Int) {
        GPS_ACCURACY(1),
        INTERNET_CONNECTIONS(2),
    }

    enum class BalanceType(val code: Int) {
        NoLimit(1),
        LimitOnAmount(2),
        LimitOnKm(3),
        LimitOnTrips(4),
    }

    enum class CardCategory(val code: Int) {
        InvoiceCard(1),
    }

    enum class CardValidity(val code: Int) {
        Valid(1),
        InValid(2),
        Expired(3),
        Blocked(4),
    }

    enum class DeductibleType(val code: Int) {
        NoDeductible(1),
        AmountDeductible(2),
        PercentageDeductible(3),
    }

    enum class TourAlertDialog(val code: Int) {
        START_TOUR(1),
        FORWARD_TOUR(2),
        MAX_PRICE_ABOUT_TO_REACH(3),
        MAX_PRICE_CROSSED(4),
        NO_INTERNET_SERVICE(5),
        PRINTER_HALTED_ERROR(6),
    }

    enum class WaitingFareType(val code: Int) {
        Running(1),
        Waiting(2),
    }
}
