/*
 * Fetches the full fare tables from the server and stores them locally, and offers small helpers
 * for fixed-price fare display. syncFares starts the request and shows a progress dialog except in
 * the Alberen meter flow. On success it hands the raw bytes to onFareSyncSuccess, which parses
 * eight named JSON arrays on an IO coroutine and writes them together through CFareDao.saveFares.
 * A failed request only dismisses the dialog, and a parse failure is logged with nothing saved,
 * since saveFares is the last step of the try block.
 */
package com.belvito.christianiataxidriver.legal.fare

import android.util.Log
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.FareManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import cz.msebera.android.httpclient.Header
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FareSyncUtil {

    /**
     * True only when the tour is not fixed-price and the stored tour info records a customer
     * pickup; a null tour info yields false.
     */
    fun showFareChange(): Boolean {
        return !TourUtils.isTourFixedPrice() && PrefsUtil.getPrefTourInfo()?.customerPicked != null
    }

    /**
     * Builds a fare type with no id, labelled with the fixed-price string from the running
     * activity's resources; the !! throws if no activity is running.
     */
    fun getToAirPortFare(): FareType {
        return FareType(
            null,
            AppUtils.getRunningActivity()!!.getString(R.string.fixed_price)
        )
    }

    /**
     * Constant id returned alongside getToAirPortFare, whose FareType itself carries a null id.
     */
    fun getToAirPortFareTypeId(): Int {
        return 10
    }

    fun syncFares() {
        val isAlberenFlow = TaxiMeterUtil.isAlberenMeterFlow()
        // In the Alberen meter flow the sync runs without a dialog, and the ?. calls below make
        // every dialog step a no-op.
        val progressDialog: TransparentProgressDialog? =
            if (!isAlberenFlow) CommonUtil.getProgressDialog() else null
        FareManager().getAllFares(object : IRestResponse() {
            override fun onStart() {
                progressDialog?.show()
            }

            // The dialog is dismissed before parsing starts, since parsing continues on a
            // background coroutine after this callback returns.
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                CommonUtil.hideProgressDialog(progressDialog)
                onFareSyncSuccess(responseBody)
            }

            override fun onFailure(
                statusCode: Int,
                headers: Array<Header>?,
                responseBody: ByteArray?,
                error: Throwable?
            ) {
                // Only the dialog is dismissed here, with no retry or logging, so previously
                // stored fares stay as they were.
                CommonUtil.hideProgressDialog(progressDialog)
            }
        })
    }

    private fun onFareSyncSuccess(responseBody: ByteArray?) {
        // Parsing and database writes run on Dispatchers.IO in a fresh scope not tied to any
        // lifecycle, so they can finish after the caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null body throws here and lands in the catch block below, so nothing is saved.
                val response = String(responseBody!!, Charsets.UTF_8)
                Logger.e("Fare API response")
                val parser = Gson()
                val jsonObject = parser.fromJson(response, JsonElement::class.java)

                // Each table is read as a named array from the top-level object; a missing array
                // falls back to an empty string before being parsed into a typed list.
                val fareTypeJson = jsonObject?.asJsonObject?.getAsJsonArray("FareType")
                val fareTypeItems =
                    parser.fromJson<ArrayList<FareType>>(fareTypeJson?.toString() ?: "", object : TypeToken<ArrayList<FareType>>() {}.type)

                val seatingCapacityJson = jsonObject?.asJsonObject?.getAsJsonArray("SeatingCapacity")
                val seatingCapacityItems = parser.fromJson<ArrayList<SeatingCapacity>>(
                    seatingCapacityJson?.toString() ?: "",
                    object : TypeToken<ArrayList<SeatingCapacity>>() {}.type
                )

                val priceTypeJson = jsonObject?.asJsonObject?.getAsJsonArray("PriceType")
                val priceTypeItems = parser.fromJson<ArrayList<PriceType>>(priceTypeJson?.toString() ?: "", object : TypeToken<ArrayList<PriceType>>() {}.type)

                val priceCategoryJson = jsonObject?.asJsonObject?.getAsJsonArray("PriceCategory")
                val priceCategoryItems =
                    parser.fromJson<ArrayList<PriceCategory>>(priceCategoryJson?.toString() ?: "", object : TypeToken<ArrayList<PriceCategory>>() {}.type)

                val priceCategoryRangeJson = jsonObject?.asJsonObject?.getAsJsonArray("PriceCategoryRange")
                val priceCategoryRangeItems = parser.fromJson<ArrayList<PriceCategoryRange>>(
                    priceCategoryRangeJson?.toString() ?: "",
                    object : TypeToken<ArrayList<PriceCategoryRange>>() {}.type
                )

                val dateCategoryJson = jsonObject?.asJsonObject?.getAsJsonArray("DateCategory")
                val dateCategoryItems =
                    parser.fromJson<ArrayList<DateCategory>>(dateCategoryJson?.toString() ?: "", object : TypeToken<ArrayList<DateCategory>>() {}.type)

                val carPricesJson = jsonObject?.asJsonObject?.getAsJsonArray("CarPrices")
                val carPricesItems = parser.fromJson<ArrayList<CarsPrice>>(carPricesJson?.toString() ?: "", object : TypeToken<ArrayList<CarsPrice>>() {}.type)

                val priceTypeBreakpointsJson = jsonObject?.asJsonObject?.getAsJsonArray("PriceTypeBreakpoints")
                val priceTypeBreakpointsItems = parser.fromJson<ArrayList<PriceTypeBreakpoints>>(
                    priceTypeBreakpointsJson?.toString() ?: "",
                    object : TypeToken<ArrayList<PriceTypeBreakpoints>>() {}.type
                )
                // The argument order differs from the parsing order above, with price types before
                // date categories and seating capacity last, so match saveFares' parameter list
                // when adding a table.
                CFareDao.saveFares(
                    fareTypeItems,
                    priceTypeItems,
                    dateCategoryItems,
                    priceCategoryItems,
                    priceCategoryRangeItems,
                    carPricesItems,
                    priceTypeBreakpointsItems,
                    seatingCapacityItems
                )

            } catch (ex: Exception) {
                // Any parse or save error is logged three ways and then swallowed, so callers of
                // syncFares get no signal that storing failed.
                Log.e("Fare Parsing Exception", ex.toString())
                ErrorLogUtil.logError("Exception: FareSyncUtil Line 207", "$ex", ex)
                ErrorLogUtil.logException(ex)
            }
        }
    }
}
