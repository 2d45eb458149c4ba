/*
 * Restores an in-progress tour from the stored trip logs. getResumeTourUtil creates or reuses one
 * shared instance, binds the activity and immediately runs the lookup. The last current trip log
 * then drives a resumed TourBuilder start, followed in order by an elapsed-time catch-up, a price
 * log restore and a rebuilt extras total. The companion fields isResumed and tPriceLog are public
 * and are set only while addPriceLogs runs, then cleared. A blocking progress dialog is shown
 * before the tour starts; this class hides it only on failure. When there is no current trip, the
 * activity shows its not-on-tour views and the shared instance is dropped.
 */
package com.belvito.christianiataxidriver.tour.newTour

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.database.daos.custom_daos.CCalculateFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CExtrasDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPriceLogDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripLogDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.PriceLogUtil

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ResumeTourUtil {
    /**
     * Replaced on every getResumeTourUtil call and set to null when there is no trip to resume.
     */
    private var localHomeActivity: HomeActivity? = null

    companion object {
        private var pg: TransparentProgressDialog? = null
        /**
         * Nullable flag, true only inside addPriceLogs while the price log is being restored or
         * created.
         */
        var isResumed: Boolean? = false
        var tPriceLog: PriceLog? = null
        var tourId: Int? = null
        private var resumeTourUtil: ResumeTourUtil? = null


        /**
         * Calling this does more than return the instance: it rebinds the activity and reruns the
         * trip-log lookup each time. It returns null when no current trip exists, because
         * getLastValidTourLog clears resumeTourUtil before the return.
         */
        fun getResumeTourUtil(activity: HomeActivity?): ResumeTourUtil? {
            if (resumeTourUtil == null)
                resumeTourUtil = ResumeTourUtil()
            resumeTourUtil?.run {
                localHomeActivity = activity
            }
            resumeTourUtil?.run {
                getLastValidTourLog()
            }
            return resumeTourUtil
        }

        private fun showBlockingDialog() {
            // A new dialog is created only when none is tracked or the tracked one is no longer
            // showing, so repeated calls do not stack dialogs.
            if (pg?.isShowing == false || pg == null) {
                pg = CommonUtil.getProgressDialog()
                pg?.show()
            }
        }

        fun hideBlockingDialog() {
            CommonUtil.hideProgressDialog(pg)
            // Clearing the reference lets the next showBlockingDialog create a fresh dialog.
            pg = null
        }

    }

    private fun getLastValidTourLog() {
        val tripLogs = CTripLogDao.getTripLogsByIsCurrentAndId()
        if (!tripLogs.isEmpty()) {
            // Uses the last element of the list the DAO returns.
            val log = tripLogs[tripLogs.size - 1]
            resumeTourUtil?.populateCurrentTripData(log)
            // The tour is restarted for every status, but the zones and maps screen opens only
            // when the status is not Stop (ordinal 7). A null status also redirects.
            if (log.status == null || log.status != TripStatusEnum.Stop.ordinal)
                localHomeActivity?.redirectToZoneAndMaps(null)
        } else {
            // No current trip to resume
            localHomeActivity?.loadNotOnTourViews()
            // With the instance cleared, the pending return in getResumeTourUtil yields null, and
            // the next call builds a new instance.
            resumeTourUtil = null
            localHomeActivity = null
        }
    }

    private fun populateCurrentTripData(tripLog: TripLog) {
        Timber.e("ResumeUtil populateCurrentTripData ${Thread.currentThread().name}")
        try {
            HomeActivity.updateDistance()
            showBlockingDialog()
            startTour(tripLog)
        } catch (ex: Exception) {
            Timber.e(ex, "ResumeUtil populateCurrentTripData failed")
            isResumed = false
            tPriceLog = null
            hideBlockingDialog()
        }
    }

    private fun startTour(tripLog: TripLog) {
        val tourInfo = PrefsUtil.getPrefTourInfo()
        val tourType = tourInfo?.tourType

        val tour = TourBuilder
            .init()
            .setIsResumed(true)

        // Fixed-price street-pick tours reload the first stored fare response for this tourId. A
        // null tourId makes !! throw, which populateCurrentTripData catches.
        if (TourUtils.isTourFixedPriceWithStreetPick) {
            val responseList = CCalculateFareDao.getCalculateFareResponseObjectByTourId(tripLog.tourId!!.toLong())
            if (!responseList.isNullOrEmpty())
                tour.setCalculateFareResponseModelInTourBuild(responseList[0])
        }

        // Order matters: the tour starts first, then time, price logs and extras are restored into
        // it.
        tour.start(tourType)
        calculateTime(tripLog)
        addPriceLogs(tripLog)
        setExtrasAmount(tripLog)
    }

    private fun addPriceLogs(tripLog: TripLog) {
        // Falls back to tempId when tourId is null. If both are null, the !! below throws, and the
        // caller catches it.
        val tmpTourId = tripLog.tourId?.toLong() ?: tripLog.tempId?.toLong()
        val priceLogCount = PriceLogUtil.getPriceLogCountByTourId(tmpTourId!!)
        isResumed = true
        tPriceLog = CPriceLogDao.getLastPriceLog(tmpTourId)
        // A fixed-price tour that already has price logs reuses its last one. Otherwise a new
        // start-trip price log is created, for example for every dynamic-price tour or a
        // fixed-price tour with zero logs.
        if (priceLogCount > 0 &&
            TourUtils.isTourFixedPrice
        ) {
            PriceLogUtil.priceLog = tPriceLog
        } else {
            PriceLogUtil.createPriceLog(
                addPreviousPriceLog = false,
                createPriceLog = true,
                eventOccurred = CommonUtil.FARE.START_TRIP_FARE.ordinal
            )
        }
        isResumed = false
        tPriceLog = null
        // The saved id is whichever of tourId or tempId was used above.
        PrefsUtil.saveTourID(tmpTourId.toInt())
    }

    private fun setExtrasAmount(tripLog: TripLog) {
        val extras: MutableList<Extra> = ArrayList()
        // The total is reset before summing, so a resume never adds to a previous tour's extras.
        // Extras of 20.0 and 15.0 give 35.0. A missing id is passed to the DAO as -1.
        ExtrasUtil.extraAmount = 0.0
        val ext: List<Extra>? = CExtrasDao.getAllExtras(
            tripLog.tourId?.toLong() ?: -1, tripLog.tempId?.toLong() ?: -1
        )
        if (ext != null && !ext.isEmpty()) {
            extras.addAll(ext)
        }
        for (extra in extras) {
            ExtrasUtil.extraAmount = ExtrasUtil.getExtraAmount() + extra.amount
        }
    }

    /**
     * For a trip that is not stopped, the time elapsed since tripTime is added to the stored
     * minutes and seconds, and tripTime moves to now. For example, 125 s elapsed is split into 2
     * min and 5 s, so a stored 4 min 50 s becomes 6 min 55 s. A tripTime of 0 or less skips the
     * catch-up but still saves.
     */
    private fun calculateTime(tripLog: TripLog) {
        val info = PrefsUtil.getPrefTourInfo()
        if (tripLog.status == null || tripLog.status != TripStatusEnum.Stop.ordinal) {
            if ((info?.tripTime ?: 0) > 0) {
                val currentTime = System.currentTimeMillis()
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(currentTime - info?.tripTime!!).toInt()
                val minutes = seconds / 60
                val newSeconds = seconds % 60
                // Null seconds or minutes make !! throw, which populateCurrentTripData catches.
                info.seconds = info.seconds!! + newSeconds
                info.minutes = info.minutes!! + minutes
                info.tripTime = currentTime
            }
            PrefsUtil.savePrefTourInfo(info)
        } else {
            // A stopped trip stops accumulating time and drops its last valid vehicle location.
            info?.tripTime = 0
            info?.lastValidTourVehicleLocation = null
            PrefsUtil.savePrefTourInfo(info)
        }
    }
}
