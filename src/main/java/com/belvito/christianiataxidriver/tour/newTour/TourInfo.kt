/*
 * Singleton exposing a live total of tour extras, plus street-pick, street-pick-calculator and
 * credit-card test-mode flags. The flags are read fresh from the stored driver config on every
 * access.
 */
package com.belvito.christianiataxidriver.tour.newTour

import androidx.lifecycle.MutableLiveData

import com.belvito.christianiataxidriver.util.PrefsUtil

object TourInfo {
    /**
     * Created without an initial value, so its value is null until something sets it.
     */
    var totalTourExtras = MutableLiveData<Double>()

    val isStreetPickEnabled get() = PrefsUtil.getDriverObject().config.isStreetPick
    fun isStreetPickCalculatorEnabled(): Boolean = isStreetPickCalculatorEnabled

    /**
     * Without the JvmName rename, this property's getter would clash with the
     * isStreetPickCalculatorEnabled() function above, which simply returns this property.
     */
    @get:JvmName("isStreetPickCalculatorEnabledValue")
    val isStreetPickCalculatorEnabled get() = PrefsUtil.getDriverObject().config.isStreetPickFromCalculator
    val isCCTestMode get() = PrefsUtil.getDriverObject().config.isCCTestMode

    fun clearPaidExtras(tripId: Int, paymentId: Long) {
    }
}
