/*
 * Reads and writes taxi fare tables in the Room database through a singleton object. Each Room DAO
 * lookup is wrapped so that a list result becomes its first row or an empty list. saveFares passes
 * all fare tables to one transactional DAO call on the IO dispatcher, then logs the stored count.
 * getBaseRate chains lookups for fare type, seating capacity, day category, time-of-day price
 * range, price type, breakpoints and car price, each keyed by the result before it, and packs them
 * into a FareBaseRates. Every getBaseRate call also replaces the shared map field with its
 * diagnostic values.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.daos.room_daos.CarsPriceDao
import com.belvito.christianiataxidriver.database.daos.room_daos.DateCategoryDao
import com.belvito.christianiataxidriver.database.daos.room_daos.FareDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceCategoryRangeDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeBreakpointDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity
import com.belvito.christianiataxidriver.legal.model.FareBaseRates
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

object CFareDao {
    /**
     * The time part is a quoted literal, so every moment of one calendar day formats to the same
     * string in the default time zone, and date categories are matched by day alone.
     */
    var dateRangeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'00:00:00")
    /**
     * Gives the 24-hour time of day that getBaseRate uses to pick a price category range.
     */
    var timeFormat = SimpleDateFormat("HH:mm:ss")

    // Diagnostic values collected by the last getBaseRate call
    var map: HashMap<String, Any?>? = null

    /**
     * Returns null when the database hands back no fare DAO, otherwise whatever the DAO query
     * yields for this id.
     */
    fun getFareTypeName(id: Int): String? {
        val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
        return dao?.getFareTypeNameById(id)
    }

    fun getPriceTypeName(fareTypeId: Int, priceId: Int): String? {
        val dao: PriceTypeDao? = MyRoomDatabase.getInstance().priceTypeDao()
        return dao?.getPriceTypeName(fareTypeId, priceId)
    }

    /**
     * All eight lists go to the transaction DAO as given, nulls included. If that DAO is null,
     * nothing is written, but the count is still logged.
     */
    suspend fun saveFares(
        fareTypeList: List<FareType>?,
        priceTypeList: List<PriceType>?,
        dateCategoryList: List<DateCategory>?,
        priceCategoryList: List<PriceCategory>?,
        priceCategoryRangeList: List<PriceCategoryRange>?,
        carsPriceList: List<CarsPrice>?,
        priceTypeBreakpointsList: List<PriceTypeBreakpoints>?,
        seatingCapacityList: List<SeatingCapacity>?
    ) {
        withContext(Dispatchers.IO) {
            val dao = MyRoomDatabase.getInstance().fareTransactionDao()
            dao?.updateFaresUsingTransactions(
                fareTypeList,
                priceTypeList,
                dateCategoryList,
                priceCategoryList,
                priceCategoryRangeList,
                carsPriceList,
                priceTypeBreakpointsList,
                seatingCapacityList
            )
        }

        // This runs after withContext returns, so the logged count reflects the finished write.
        // The count query itself runs on the caller's dispatcher, not on IO.
        Timber.e("RoomDB Fare Saved Size %d", getAllFares().size)

    }

    /**
     * Falls back to an empty list when the DAO is null, so callers never receive null.
     */
    fun getAllFares(): List<FareType> {
        val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
        val list = dao?.allFaresList() ?: arrayListOf()

        Timber.e("RoomDB get list of fare types: %s", Gson().toJson(list))

        return list
    }

    /**
     * The getter queries the database again on every access and returns the first spot fare row,
     * or null when there is none.
     */
    val spotFare: FareType? get() {
        val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
        val list = dao?.spotFareList()

        Timber.e("RoomDB get spot fare list: %s", Gson().toJson(list))

        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    /**
     * When TaxiMeterUtil.isAlberenMeterFlow() is true, every fare type is offered as a spot fare.
     * Otherwise only rows from the spot fare query are returned. Both branches return an empty
     * list instead of null.
     */
    fun getSpotFaresList(): List<FareType> {
        return if (TaxiMeterUtil.isAlberenMeterFlow()) {
            val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
            dao?.allFaresList() ?: arrayListOf()
        } else {
            val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
            dao?.spotFareList() ?: arrayListOf()
        }

    }

    /**
     * True only for two or more spot fare rows. A null, empty or single-row result gives false.
     */
    fun isMultipleSpotFares(): Boolean {
        val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
        val list = dao?.spotFareList()

        if (list != null && list.size > 1) {
            return true;
        }
        return false;
    }

    fun getFareType(fareTypeIdArg: Int): FareType? {
        val dao: FareDao? = MyRoomDatabase.getInstance().fareDao()
        val list = dao?.getFareTypeList(fareTypeIdArg)

        Timber.e("RoomDB get list of fare types: %s", Gson().toJson(list))

        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }


    /**
     * cDate is expected in dateRangeFormat form, so the DAO compares by day. Only the first
     * matching category is used.
     */
    private fun getDateCategory(fareTypeArg: Int, cDate: String): DateCategory? {
        val dao: DateCategoryDao? = MyRoomDatabase.getInstance().dateCategoryDao()
        val list = dao?.getDateCategoryByFareIdAndCDate(fareTypeArg, cDate)

        Timber.e("RoomDB get date category list: %s", Gson().toJson(list))

        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    /**
     * time is an HH:mm:ss string from timeFormat. When several ranges match, the first row
     * returned by the query wins.
     */
    private fun getPriceRange(pCatId: Int, time: String): PriceCategoryRange? {
        val dao: PriceCategoryRangeDao? = MyRoomDatabase.getInstance().priceCategoryRangeDao()
        val list = dao?.getPriceRange(pCatId, time)

        Timber.e("RoomDB get price category range list: %s", Gson().toJson(list))

        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    private fun getPriceType(fareTypeId: Int, priceTypeId: Int): PriceType? {
        val dao: PriceTypeDao? = MyRoomDatabase.getInstance().priceTypeDao()
        val list = dao?.getPriceType(fareTypeId, priceTypeId)

        Timber.e("RoomDB get list of price types: %s", Gson().toJson(list))

        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    /**
     * Always returns a fresh non-null list, which is empty when the DAO is missing or no
     * breakpoints match.
     */
    private fun getPriceTypeBreakpoints(
        priceTypeIdArg: Int,
        carSeatingId: Int
    ): ArrayList<PriceTypeBreakpoints>? {
        val dao: PriceTypeBreakpointDao? = MyRoomDatabase.getInstance().priceTypeBreakpointDao()
        val list = dao?.getPriceTypeBreakpoints(priceTypeIdArg, carSeatingId)

        Timber.e("RoomDB get list of price type breakpoints: %s", Gson().toJson(list))

        val array = ArrayList<PriceTypeBreakpoints>()
        array.addAll(list ?: arrayListOf())
        return array
    }

    /**
     * Returns the first price row for this seating, fare and price type combination, or null.
     */
    private fun getCarPrice(carId: Int, fareId: Int, priceTypeId: Int): CarsPrice? {
        val dao: CarsPriceDao? = MyRoomDatabase.getInstance().carsPriceDao()
        val list = dao?.getCarPrice(carId, fareId, priceTypeId)

        Timber.e("RoomDB get list of cars price: %s", Gson().toJson(list))

        if (list != null && list.size > 0) {
            return list[0]
        }
        return null
    }

    fun getBaseRate(fareType: Int?, vcapacity: Int?, date: Date): FareBaseRates {
        map = HashMap<String, Any?>()
        map?.put("MethodParameterFareTypeId", fareType)
        map?.put("MethodParameterVehicleCapacity", vcapacity)
        map?.put("Date", date)
        var fareTypeIdNew: Int? = fareType
        // Fallback order when no fare type is passed: the fare type stored in the tour info prefs,
        // then the spot fare. For example, a null argument with a stored fareTypeId of 3 resolves
        // to 3. With neither stored nor spot fare available, the id stays null and the later !!
        // throws.
        if (fareType == null) {
            val info: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
            fareTypeIdNew = info?.fareType?.fareTypeId
            if (fareTypeIdNew == null) {
                fareTypeIdNew = spotFare?.fareTypeId
            }
        }
        map?.put("FareTypeId", fareTypeIdNew)

        // A null vcapacity throws here. The capacity row itself may still be null and is only
        // dereferenced later.
        val seatingCapacity: SeatingCapacity? = CSeatingCapacityDao.getByValue(vcapacity!!)
        map?.put("VehicleCapacity", Gson().toJson(seatingCapacity ?: "null"))

        // Throws if no fare type id could be resolved by the fallback chain above.
        val dateCategory: DateCategory? = getDateCategory(fareTypeIdNew!!, dateRangeFormat.format(date))
        map?.put("DateCategory", Gson().toJson(dateCategory ?: "null"))

        var priceCategoryRange: PriceCategoryRange? = null
        var priceType: PriceType? = null
        // A missing date category, no range covering the time, or a range without a priceTypeId
        // makes a !! throw, which sends control into the catch block below.
        try {
            priceCategoryRange = getPriceRange(dateCategory?.priceCategoryId!!, timeFormat.format(date))
            priceType = getPriceType(fareTypeIdNew, priceCategoryRange?.priceTypeId!!)
        } catch (e: Exception) {
            e.printStackTrace()
            // Retry the lookup one minute after the requested time
            val dateTime = DateTime(date).plusMinutes(1)
            // The retry uses the date argument shifted by one minute. A second failure here
            // is not caught and propagates out of getBaseRate.
            priceCategoryRange = getPriceRange(dateCategory?.priceCategoryId!!, timeFormat.format(dateTime.toDate()))
            priceType = getPriceType(fareTypeIdNew, priceCategoryRange?.priceTypeId!!)
        }
        // Holds whichever range succeeded, from the first attempt or the one-minute retry.
        map?.put("PriceCategoryRange2", Gson().toJson(priceCategoryRange ?: "null"))

        map?.put("PriceType", Gson().toJson(priceType ?: "null"))

        // Throws if no price type was found or the seating capacity row or its vId is missing.
        val priceTypeBreakpoints =
            getPriceTypeBreakpoints(priceType!!.priceTypeId!!, seatingCapacity!!.vId!!.toInt())
        map?.put("PriceTypeBreakPoints", Gson().toJson(priceTypeBreakpoints ?: "null"))
        val carSeatingId = if (seatingCapacity.vId == null) {
            CSeatingCapacityDao.getByValue(4)?.vId!!.toInt()
        } else {
            seatingCapacity.vId!!.toInt()
        }

        // Keyed by the seating id, the resolved fare type and the price type. The result may be
        // null, and FareBaseRates then carries a null carsPrice.
        val cars = getCarPrice(carSeatingId, fareTypeIdNew, priceType.priceTypeId!!)
        map?.put("CardPrice", Gson().toJson(cars ?: "null"))
        val baseRateDTO = FareBaseRates()
        baseRateDTO.carsPrice = cars
        baseRateDTO.dateCategory = dateCategory
        baseRateDTO.priceType = priceType
        baseRateDTO.priceTypeBreakpointsList = priceTypeBreakpoints
        baseRateDTO.priceCategoryRange = priceCategoryRange
        // Logs the full map of parameters and intermediate rows from this call, which stays
        // readable in the map field until the next getBaseRate call replaces it.
        Timber.e("Fare Base Object: %s", map)
        return baseRateDTO
    }
}
