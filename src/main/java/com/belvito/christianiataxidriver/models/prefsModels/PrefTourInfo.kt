/*
 * Holds the mutable state of one taxi tour, such as prices, elapsed time parts, distance covered,
 * fare and tour types and locations, and derives display values from it. Distance is stored in
 * meters and converted to kilometers, with rounding only when TaxiMeterUtil.isAlberenMeterFlow is
 * set. getMeterState packs the current km distance, meter price, time and minimum price into a
 * MeterModel of strings.
 */
package com.belvito.christianiataxidriver.models.prefsModels

import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.legal.model.FareBaseRates
import com.belvito.christianiataxidriver.legal.model.PartialPrice
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.LastAccurateLocationModel
import com.belvito.christianiataxidriver.models.MeterModel
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.gms.maps.model.LatLng

data class PrefTourInfo(
    var seatingCapacity: Int? = 0,
    var tripTime: Long? = 0,
    var startPrice: Long? = -1,
    var fixedPrice: Long? = -1,
    var seconds: Int? = 0,
    var minutes: Int? = 0,
    var hours: Int? = 0,
    var fareEstimatedId: Long? = null,
    var pauseTime: String? = "",
    var currentTime: String? = "",
    var METER_PRICE: Double? = 0.0,
    var MIN_PRICE: Double? = 0.0,
    var KM_PRICE: Double? = 0.0,
    var TIME_PRICE: Double? = 0.0,
    var isTripStarted: Boolean = false,
    var currentDistanceCovered: Double = 0.0,
    var METER_PRICE_WITH_OUT_EXTRAS: Double? = 0.0,
    var customerPicked: DistanceTime? = null,
    var fareType: FareType? = null,
    var tourType: TourType? = null,
    var pickUpLocation: LatLng? = null,
    var lastValidTourVehicleLocation: VehicleLocation? = null,
    var lastAccurateLocationModel: LastAccurateLocationModel? = null,
    var fareBaseRates: FareBaseRates? = null,
    var price: PartialPrice? = null,
    var isFixedPriceAlberen: Boolean = false,
    var priceUpdatedAfterStop: Boolean? = false,
    var alberenExtraPayable: Double? = null,
    var alberenExtraPaid: Double? = null
) {
    /**
     * Declared in the body rather than the constructor, so these two fields are left out of the
     * data class's equals, hashCode, toString and copy.
     */
    var withoutPassengerBookingAlberenDistance = 0.0
    var withoutPassengerBookingAlberenTime: String = "00:00"
    /**
     * The !! throws NullPointerException when METER_PRICE is null, unlike getMeterPrice, which
     * falls back to 0.0.
     */
    fun getPriceWithoutExtras(): Double? = METER_PRICE!! - ExtrasUtil.getExtraAmount()
    fun getMeterPrice(): Double? = METER_PRICE ?: 0.0
    fun getMinPrice(): Double? = MIN_PRICE
    fun getDistanceInMeters(): Double? = currentDistanceCovered
    /**
     * Outside the Alberen flow, 1234 m gives 1.234 km unchanged; in that flow the same 1.234 is
     * passed to DistanceUtil.round with precision 1.
     */
    fun getDistanceInKilometers(): Double? =
        if (!TaxiMeterUtil.isAlberenMeterFlow)
            (getDistanceInMeters() ?: 0.0) / 1000
        else
            DistanceUtil.round(
                value = (getDistanceInMeters() ?: 0.0) / 1000,
                precision = 1
            )

    /**
     * Values go through toString, so a null METER_PRICE or MIN_PRICE appears as the text "null".
     */
    fun getMeterState(): MeterModel = MeterModel(
        distance = getDistanceInKilometers().toString(),
        price = METER_PRICE.toString(),
        time = currentTime,
        minPrice = MIN_PRICE.toString()
    )
}
