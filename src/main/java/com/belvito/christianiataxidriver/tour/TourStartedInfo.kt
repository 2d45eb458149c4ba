/*
 * Switches the app between on-tour and off-tour state and keeps the tour distance, stored in
 * meters in the persisted tour info. tripStarted and tripCompleted act as a pair: each sets
 * TaxiMeterBuilder.isTourStarted and posts mirror-image EventBus messages for the calculator, menu
 * icon, map toggle, map and tour-started flag. tripCompleted also clears the stored tour info and
 * several preference flags. Every distance mutator follows the same steps: read the tour info from
 * PrefsUtil, change currentDistanceCovered, then save it back.
 */
package com.belvito.christianiataxidriver.tour

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.service.BackgroundLocationService
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.ui.action_bar.ShowHideFareCalculatorEventBus
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.ui.zones_and_maps.TourStartedEventBusArgsModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil

import org.greenrobot.eventbus.EventBus

class TourStartedInfo {
    companion object {

        /**
         * True only when the offered booking has a requisition number that is not blank. A missing
         * booking or a null number gives null, which is not equal to false, so the result is
         * false. A number of "" is blank, which also gives false.
         */
        fun isGeneralCreditPaymentAllowed(): Boolean {
            return PrefsUtil.getBookingOffered()?.RequisitionNumber?.isBlank() == false
        }

        fun tripStarted(tourTypeEnum: TourType) {
            // The started flag and the tour type are written into the persisted tour info, which
            // is then saved, before any UI event goes out.
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            if (prefTourInfo != null) {
                prefTourInfo.isTripStarted = true
            }
            if (prefTourInfo != null) {
                prefTourInfo.tourType = (tourTypeEnum)
            }
            PrefsUtil.savePrefTourInfo(prefTourInfo)
            TaxiMeterBuilder.isTourStarted = true
            EventBus.getDefault().post(ShowHideFareCalculatorEventBus.HIDE_CALCULATOR)
            EventBus.getDefault().post(SubMenuEventEnum.SHOW_MENU_ICON)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.HIDE_MAP_TOGGLE)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.SHOW_MAP)
            // The final event carries true so that subscribers switch to their tour-started state.
            EventBus.getDefault().post(TourStartedEventBusArgsModel(true))
        }

        fun tripCompleted() {
            // Resets the background location timer, drops the last accurate fix and dismisses any
            // auto-ending warning before the meter flag and trip status go back to NotStart.
            BackgroundLocationService.time = 0
            HomeActivity.homeActivity?.lastAccurateLocation = null
            HomeActivity.homeActivity?.tourAutoEndingWarning(false, "")
            TaxiMeterBuilder.isTourStarted = false
            TourStartedFragment.tripStatusEnum = TripStatusEnum.NotStart
            PrefsUtil.removeLastValidVehicleLocationTour()
            EventBus.getDefault().post(ShowHideFareCalculatorEventBus.SHOW_CALCULATOR)
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU_ICON)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.SHOW_MAP_TOGGLE)
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.HIDE_MAP)
            // Posts false, the mirror of the event sent by tripStarted.
            EventBus.getDefault().post(TourStartedEventBusArgsModel(false))
            // The stored tour info is removed only after the events are posted, and before the
            // current tour, if any, is completed.
            PrefsUtil.removePrefTourInfo()
            TourBuilder.getTour()?.completeTour()
            // Resets GPS accuracy acceptance and the GPS dialog time, then drops the taximeter
            // tour id, the tour-resume block and the taximeter-checked flags.
            PrefsUtil.saveGpsAccAccept(false)
            PrefsUtil.setGpsDialogTime(0)
            PrefsUtil.removeTaxiMeterTourId()
            PrefsUtil.removeBlockTourResume()
            PrefsUtil.removeTaxiMeterChecked()
        }

        fun getDistanceInMeters(): Double {
            // Raw meters, or 0.0 when no tour info is stored.
            return PrefsUtil.getPrefTourInfo()?.currentDistanceCovered ?: 0.0
        }

        /**
         * The JvmName rename is needed because this property's getter would otherwise have the
         * same JVM signature as getDistanceInKm().
         */
        @get:JvmName("distanceInKmValue")
        val distanceInKm: Double
            get() = getDistanceInKm()

        /**
         * Converts the stored meters to kilometers. For example, 12345 m gives 12.345. In the
         * Alberen meter flow, the km value is instead passed to DistanceUtil.round with 1 as the
         * second argument. Without tour info the result is 0.0.
         */
        fun getDistanceInKm(): Double {
            return PrefsUtil.getPrefTourInfo()?.run {
                if (!TaxiMeterUtil.isAlberenMeterFlow)
                    // return@run leaves only the run lambda, so its value becomes the result of
                    // the ?: expression.
                    return@run currentDistanceCovered / 1000
                else
                    DistanceUtil.round(currentDistanceCovered / 1000, 1)
            } ?: 0.0
        }

        /**
         * Overwrites the stored distance rather than adding to it. For example, 2.5 km is saved as
         * 2500.0 m.
         */
        fun setDistanceInKiloMeters(kms: Double) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            if (prefTourInfo != null) {
                prefTourInfo.currentDistanceCovered = kms * 1000
            }
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        }

        /**
         * Adds to the stored meters. For example, 1200.0 m plus 0.3 km becomes 1500.0 m.
         */
        fun addKiloMetersInDistance(kms: Double) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            if (prefTourInfo != null) {
                prefTourInfo.currentDistanceCovered =
                    (prefTourInfo?.currentDistanceCovered ?: 0.0) + kms * 1000
            }
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        }

        /**
         * Same as addKiloMetersInDistance, but takes meters directly, so 1200.0 plus 50.0 becomes
         * 1250.0.
         */
        fun addMetersInDistance(meters: Double) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            if (prefTourInfo != null) {
                prefTourInfo.currentDistanceCovered =
                    (prefTourInfo?.currentDistanceCovered ?: 0.0) + meters
            }
            PrefsUtil.savePrefTourInfo(prefTourInfo)
        }
    }
}
