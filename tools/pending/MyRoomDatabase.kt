package com.belvito.christianiataxidriver.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.database.daos.room_daos.CalculateFareResponseModelRoomDao
import com.belvito.christianiataxidriver.database.daos.room_daos.CarsPriceDao
import com.belvito.christianiataxidriver.database.daos.room_daos.DateCategoryDao
import com.belvito.christianiataxidriver.database.daos.room_daos.ExtraDao
import com.belvito.christianiataxidriver.database.daos.room_daos.FareDao
import com.belvito.christianiataxidriver.database.daos.room_daos.FareTransactionDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PaymentDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceCategoryRangeDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceLogDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeBreakpointDao
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeDao
import com.belvito.christianiataxidriver.database.daos.room_daos.SeatingCapacityDao
import com.belvito.christianiataxidriver.database.daos.room_daos.SuspendedApiCallDao
import com.belvito.christianiataxidriver.database.daos.room_daos.TripAddressDao
import com.belvito.christianiataxidriver.database.daos.room_daos.TripDao
import com.belvito.christianiataxidriver.database.daos.room_daos.TripLogDao
import com.belvito.christianiataxidriver.database.daos.room_daos.TripLogTransactionDao
import com.belvito.christianiataxidriver.database.daos.room_daos.TripPointsItemRoomDao
import com.belvito.christianiataxidriver.database.daos.room_daos.TripTransactionDao
import com.belvito.christianiataxidriver.database.daos.room_daos.VehicleLocationDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall
import com.belvito.christianiataxidriver.database.entities.room_entities.Trip
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation

/**
 * The app's local store: trips with their logs, payments, price logs, fares, extras, vehicle
 * locations and API calls kept for a later retry. MyRoomDatabase_Impl (checked in) holds the schema.
 */
@Database(
    entities = [CalculateFareResponseModel::class, TripPointsItem::class, Payment::class, VehicleLocation::class,
        TripLog::class, Trip::class, PriceLog::class, Extra::class, FareType::class, DateCategory::class,
        PriceCategoryRange::class, PriceType::class, PriceTypeBreakpoints::class, CarsPrice::class,
        SeatingCapacity::class, TripAddress::class, PriceCategory::class, SuspendedApiCall::class],
    version = 16
)
abstract class MyRoomDatabase : RoomDatabase() {

    abstract fun calculateFareDao(): CalculateFareResponseModelRoomDao
    abstract fun tripsPointsItemDao(): TripPointsItemRoomDao
    abstract fun vehicleLocationDao(): VehicleLocationDao
    abstract fun paymentDao(): PaymentDao
    abstract fun priceLogDao(): PriceLogDao
    abstract fun extraDao(): ExtraDao
    abstract fun fareDao(): FareDao
    abstract fun dateCategoryDao(): DateCategoryDao
    abstract fun priceCategoryRangeDao(): PriceCategoryRangeDao
    abstract fun priceTypeDao(): PriceTypeDao
    abstract fun priceTypeBreakpointDao(): PriceTypeBreakpointDao
    abstract fun carsPriceDao(): CarsPriceDao
    abstract fun tripLogDao(): TripLogDao
    abstract fun tripAddressDao(): TripAddressDao
    abstract fun tripDao(): TripDao
    abstract fun seatingCapacityDao(): SeatingCapacityDao
    abstract fun tripTransactionDao(): TripTransactionDao
    abstract fun tripLogTransactionDao(): TripLogTransactionDao
    abstract fun fareTransactionDao(): FareTransactionDao
    abstract val suspendedApiCalls: SuspendedApiCallDao

    companion object {
        private const val DATABASE_NAME = "driver-app.db"

        @Volatile
        private var INSTANCE: MyRoomDatabase? = null

        /**
         * The one database of the process, opened on first use with the application context.
         * Callers read and write from the main thread as well, so main-thread queries are allowed.
         * No migrations are kept: a file of another version is rebuilt empty.
         */
        @JvmStatic
        fun getInstance(): MyRoomDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(
                DriverApplication.getInstance().applicationContext,
                MyRoomDatabase::class.java,
                DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build().also { INSTANCE = it }
        }

        /** Same database as getInstance(), read as a property. */
        val instance: MyRoomDatabase
            @JvmName("instance") get() = getInstance()
    }
}
