/*
 * Backs the app's Room database: it creates, drops, checks and clears eighteen SQLite tables, and
 * hands out one lazily built DAO per accessor. RoomOpenHelper drives the schema path. A fresh file
 * goes through createAllTables and then onCreate, and every open goes through onOpen. A migration
 * is bracketed by onPreMigrate and onPostMigrate and checked by onValidateSchema against the
 * column lists written out here. Each table name appears in five places (CREATE, DROP, validation,
 * the InvalidationTracker list and clearAllTables), so a schema change has to touch all five and
 * keep the hash in room_master_table equal to the one handed to RoomOpenHelper.
 */
package com.belvito.christianiataxidriver.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvito.christianiataxidriver.database.daos.room_daos.CalculateFareResponseModelRoomDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.CalculateFareResponseModelRoomDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.CarsPriceDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.CarsPriceDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.DateCategoryDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.DateCategoryDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.ExtraDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.ExtraDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.FareDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.FareDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.FareTransactionDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.FareTransactionDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.PaymentDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.PaymentDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceCategoryRangeDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceCategoryRangeDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceLogDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceLogDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeBreakpointDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeBreakpointDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.PriceTypeDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.SeatingCapacityDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.SeatingCapacityDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.SuspendedApiCallDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.SuspendedApiCallDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripAddressDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripAddressDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripLogDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripLogDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripLogTransactionDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripLogTransactionDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripPointsItemRoomDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripPointsItemRoomDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripTransactionDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.TripTransactionDao_Impl;
import com.belvito.christianiataxidriver.database.daos.room_daos.VehicleLocationDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.VehicleLocationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Both warning kinds are suppressed for the whole class, so a new unchecked cast or deprecated
 * call added anywhere below compiles without a warning and has to be checked by hand.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  // Every DAO field is volatile and starts as null. Its getter fills it at most once, while
  // holding the class monitor. Because the field is volatile, a thread that reads it outside the
  // lock sees a fully built instance once the write has happened, which is what lets the getters
  // skip locking after the first call.
  private volatile CalculateFareResponseModelRoomDao _calculateFareResponseModelRoomDao;

  // Filled by tripsPointsItemDao, whose method name differs from both this field and its type, so
  // search by type when tracing users of this DAO.
  private volatile TripPointsItemRoomDao _tripPointsItemRoomDao;

  private volatile VehicleLocationDao _vehicleLocationDao;

  // Filled by paymentDao; like the other DAO fields, it stays null until the first call, so
  // reading the field directly instead of through the getter can yield null.
  private volatile PaymentDao _paymentDao;

  private volatile PriceLogDao _priceLogDao;

  private volatile ExtraDao _extraDao;

  private volatile FareDao _fareDao;

  private volatile DateCategoryDao _dateCategoryDao;

  private volatile PriceCategoryRangeDao _priceCategoryRangeDao;

  private volatile PriceTypeDao _priceTypeDao;

  private volatile PriceTypeBreakpointDao _priceTypeBreakpointDao;

  private volatile CarsPriceDao _carsPriceDao;

  private volatile TripLogDao _tripLogDao;

  private volatile TripAddressDao _tripAddressDao;

  private volatile TripDao _tripDao;

  private volatile SeatingCapacityDao _seatingCapacityDao;

  // This transaction DAO and the two below have no table of the same name in createAllTables;
  // which tables they reach is decided inside their implementations, not here.
  private volatile TripTransactionDao _tripTransactionDao;

  private volatile TripLogTransactionDao _tripLogTransactionDao;

  private volatile FareTransactionDao _fareTransactionDao;

  // Filled by getSuspendedApiCalls, which returns this DAO object rather than any stored calls.
  private volatile SuspendedApiCallDao _suspendedApiCallDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. The anonymous Delegate
  // carries the schema, RoomOpenHelper wraps it with identity checks and migration handling, and
  // the factory taken from the configuration turns the result into the concrete helper. No SQL
  // runs in this method; the statements in the delegate run only when the helper later opens the
  // file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 16 given to Delegate is the schema version that RoomOpenHelper compares with the version
    // stored in the file. The configuration is passed along so the helper can look up migrations.
    // If an existing file has an older version and no migration path exists, the outcome depends
    // on the builder's destructive-migration setting: either dropAllTables plus createAllTables,
    // or an exception.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Runs for a brand-new file, and again after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so a table that already exists is left as it is
      // instead of raising an error, even if its columns differ; onValidateSchema is what catches
      // such drift.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id may be left NULL on insert, which lets SQLite assign it through AUTOINCREMENT.
        // is_fixed_fare, fareEstimatedId, seating_capacity_id and tour_id are NOT NULL and must be
        // supplied on every insert, while the four REAL figures are nullable. The snake_case
        // spellings must match the keys used for this table in onValidateSchema exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calculate_fare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `is_fixed_fare` INTEGER NOT NULL, `duration` REAL, `min_price` REAL, `distance` REAL, `fare` REAL, `fareEstimatedId` INTEGER NOT NULL, `seating_capacity_id` INTEGER NOT NULL, `tour_id` INTEGER NOT NULL)");
        // formatted_address, latitude, longitude, type, sequence_number, tour_id and the reach and
        // flag columns are NOT NULL, so a row missing any of them is rejected. The three date
        // columns are nullable TEXT, so their format is whatever the writing code chooses.
        // trip_point_id is a separate nullable INTEGER, distinct from the local key id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripPointsItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trip_point_id` INTEGER, `is_reached` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `date_deleted` TEXT, `formatted_address` TEXT NOT NULL, `date_created` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `date_reached` TEXT, `type` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, `tour_id` INTEGER NOT NULL, `reach_type` INTEGER NOT NULL, `reach_distance` INTEGER NOT NULL, `pFareEstimateId` INTEGER NOT NULL)");
        // The widest table, at 90 columns. The NOT NULL ones include TipAmount, StartPrice,
        // MinPrice, pVehicleId, pDriverId and the with/without passenger counters, so inserts must
        // set all of them. The tStop* group repeats the names and types of Trip's tStop* group.
        // Everything from TransactionIdACQ to CardTrack2 is nullable TEXT, including amount-named
        // columns such as Amount and VatAmount, so arithmetic on those needs parsing first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Payment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `IsDiscountPercentage` INTEGER NOT NULL, `TipAmount` REAL NOT NULL, `CreatedDate` TEXT, `PaymentTypeId` INTEGER NOT NULL, `CreditCardNumber` TEXT, `ReasonId` INTEGER, `ReasonDescription` TEXT, `ReferenceNo` TEXT, `BusinessId` INTEGER, `StartPrice` REAL NOT NULL, `MinPrice` REAL NOT NULL, `pTripEndKm` REAL, `pTripAmount` REAL, `pPartialPaymentAmount` REAL NOT NULL, `pTripDiscount` REAL, `pVehicleId` INTEGER NOT NULL, `pTourId` INTEGER, `pVehLat` REAL NOT NULL, `pVehLng` REAL NOT NULL, `pVehZoneId` INTEGER, `pMeterReading` REAL NOT NULL, `pTripExtra` REAL, `pTotalTripTime` INTEGER, `pDropAddress` TEXT, `pDropZoneId` INTEGER, `pFareTypeId` INTEGER, `pDriverId` INTEGER NOT NULL, `pIsTripCurrent` INTEGER NOT NULL, `pIsUpdatedOnServer` INTEGER NOT NULL, `pWithPassengerTime` INTEGER NOT NULL, `pWithoutPassengerTime` INTEGER NOT NULL, `pWithPassengerKM` REAL NOT NULL, `pWithoutPassengerKM` REAL NOT NULL, `pIsPartialPayment` INTEGER NOT NULL, `pPromoCodeId` INTEGER, `pPromoTypeId` INTEGER, `pMobileNumber` TEXT, `pSMSReceipt` INTEGER NOT NULL, `paymentExtrasDescription` TEXT, `customerId` INTEGER NOT NULL, `isLastReceipt` INTEGER NOT NULL, `freeCardNumber` TEXT, `meterPrice` REAL, `hipsTransactionResult` TEXT, `tStopTripStartKM` REAL, `tStopTripAmount` REAL, `tStopPartialPaymentAmount` REAL, `tStopTripDiscount` REAL, `tStopVehicleId` INTEGER, `tStopTourId` INTEGER, `tStopVehLat` REAL, `tStopVehLng` REAL, `tStopVehZoneId` INTEGER, `tStopMeterReading` REAL, `tStopTripExtra` REAL, `tStopTotalTripTime` INTEGER, `tStopDropAddress` TEXT, `tStopDropZoneId` INTEGER, `tStopFareTypeId` INTEGER, `tStopDriverId` INTEGER, `tStopIsTripCurrent` INTEGER, `tStopIsUpdateOnServer` INTEGER, `tStopWithPassengerTime` INTEGER, `tStopWithoutPassengerTime` INTEGER, `tStopWithPassengerKM` REAL, `tStopWithoutPassengerKM` REAL, `tIsFixedPrice` INTEGER, `TransactionIdACQ` TEXT, `TransactionIdTPH` TEXT, `MaskedAccountNumber` TEXT, `Timestamp` TEXT, `Currency` TEXT, `Amount` TEXT, `Type` TEXT, `CardType` TEXT, `Comments` TEXT, `VerificationMethod` TEXT, `EntryMode` TEXT, `MerchantId` TEXT, `SalesLocation` TEXT, `TerminalId` TEXT, `Aid` TEXT, `SurchargeAmount` TEXT, `BaseAmount` TEXT, `ExtraAmount` TEXT, `VatRate` TEXT, `VatAmount` TEXT, `CardNumber` TEXT, `CardTrack2` TEXT)");
        // VehicleId, VehLat, VehLong, Status, IsRequested, MeterReading, Directions and TenantId
        // are NOT NULL. The motion fields from accuracy to altitude are nullable REAL, so a
        // location without speed or bearing can still be stored. ZoneModifiedDate, QueueTime and
        // LastModifiedDate are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `VehicleId` INTEGER NOT NULL, `LastModifiedDate` TEXT, `VehLat` REAL NOT NULL, `VehLong` REAL NOT NULL, `ZoneId` INTEGER, `Status` INTEGER NOT NULL, `DriverId` INTEGER, `IsRequested` INTEGER NOT NULL, `ZoneModifiedDate` TEXT, `QueueTime` TEXT, `TourId` INTEGER, `MeterReading` REAL NOT NULL, `WithPassenger` INTEGER, `Directions` REAL NOT NULL, `TenantId` INTEGER NOT NULL, `AuthToken` TEXT, `accuracy` REAL, `speed` REAL, `speedAccuracy` REAL, `verticalAccuracyMeters` REAL, `bearing` REAL, `bearingAccuracyDegrees` REAL, `altitude` REAL, `extraInfo` TEXT, `onlineTime` INTEGER, `shiftId` INTEGER)");
        // Only the last four columns (customerId, isManualReach, IsTripCurrent, IsUpdateOnServer)
        // are NOT NULL. Names mix camelCase and PascalCase, and queries and the validation map
        // must use these exact spellings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tempId` INTEGER, `tourId` INTEGER, `vehLat` REAL, `vehLng` REAL, `pickAddress` TEXT, `pickZoneId` INTEGER, `vehZoneId` INTEGER, `meterReading` REAL, `status` INTEGER, `createdDate` TEXT, `IsMultiCustomer` INTEGER, `customerId` INTEGER NOT NULL, `isManualReach` INTEGER NOT NULL, `IsTripCurrent` INTEGER NOT NULL, `IsUpdateOnServer` INTEGER NOT NULL)");
        // The primary key here is tPid, not id; the id near the end is an ordinary nullable
        // INTEGER. tTourId and tTempId are TEXT, while tStopTourId and TourId are INTEGER. NOT
        // NULL applies to tIsTripCurrent, tIsUpdateOnServer, tDriverId, tVehicleId and
        // tVehicleTypeId. The last four columns share names with TripAddress, but here all four
        // are nullable, whereas TripAddress marks TourId, tAddVehLat and tAddVehLng NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`tPid` INTEGER PRIMARY KEY AUTOINCREMENT, `tTourId` TEXT, `tTempId` TEXT, `tIsComplete` INTEGER, `tripStartDate` TEXT, `tripEndDate` TEXT, `wastedTripReasonId` INTEGER, `tripType` INTEGER, `tIsTripCurrent` INTEGER NOT NULL, `tIsUpdateOnServer` INTEGER NOT NULL, `tBookingId` INTEGER, `tTripStartKM` REAL, `tDriverId` INTEGER NOT NULL, `tVehicleId` INTEGER NOT NULL, `tVehicleTypeId` INTEGER NOT NULL, `tNoOfPassengers` INTEGER, `tShiftId` INTEGER, `tPickAddress` TEXT, `tPickZoneId` INTEGER, `tTotalTripTime` INTEGER, `tTripEndKM` REAL, `tTripAmount` REAL, `tTripDiscount` REAL, `tTripExtra` REAL, `tDropAddress` TEXT, `tDropZoneId` INTEGER, `tFareTypeId` INTEGER, `tStartBookingId` INTEGER, `tStartTripStartKm` REAL, `tStartDriverId` INTEGER, `tStartCardId` INTEGER, `tStartVehicleId` INTEGER, `tStartVehicleTypeId` INTEGER, `tStartSource` TEXT, `tStartNoofPassengers` INTEGER, `tStartVehLat` REAL, `tStartVehLng` REAL, `tStartVehZoneId` INTEGER, `tStartMeterReading` REAL, `tStartShiftId` INTEGER, `tStartPickAddress` TEXT, `tStartPickZoneId` INTEGER, `tStartDropAddress` TEXT, `tStartDropZoneId` INTEGER, `tStartIsTripCurrent` INTEGER, `tStartIsUpdateOnServer` INTEGER, `tStartEstimatedKM` TEXT, `tStartEstimatedTime` TEXT, `tStartEstimatedPrice` TEXT, `tStartOverriddenPrice` REAL, `tStartFareEstimatedId` INTEGER, `isReOpen` INTEGER, `tStopTripStartKM` REAL, `tStopTripAmount` REAL, `tStopPartialPaymentAmount` REAL, `tStopTripDiscount` REAL, `tStopVehicleId` INTEGER, `tStopTourId` INTEGER, `tStopVehLat` REAL, `tStopVehLng` REAL, `tStopVehZoneId` INTEGER, `tStopMeterReading` REAL, `tStopTripExtra` REAL, `tStopTotalTripTime` INTEGER, `tStopDropAddress` TEXT, `tStopDropZoneId` INTEGER, `tStopFareTypeId` INTEGER, `tStopDriverId` INTEGER, `tStopIsTripCurrent` INTEGER, `tStopIsUpdateOnServer` INTEGER, `tStopWithPassengerTime` INTEGER, `tStopWithoutPassengerTime` INTEGER, `tStopWithPassengerKM` REAL, `tStopWithoutPassengerKM` REAL, `tIsFixedPrice` INTEGER, `id` INTEGER, `TourId` INTEGER, `DropAddress` TEXT, `tAddVehLat` REAL, `tAddVehLng` REAL)");
        // StartKm, EndKm, KmPrice, TimePrice, the three *Calculated columns, IsTripCurrent and
        // IsUpdateOnServer are NOT NULL. StartTime and EndTime are TEXT. FareTypeId and FareType
        // are two separate nullable INTEGER columns, so writing one leaves the other untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `TourId` INTEGER, `StartTime` TEXT, `EndTime` TEXT, `StartKm` REAL NOT NULL, `EndKm` REAL NOT NULL, `KmPrice` REAL NOT NULL, `TimePrice` REAL NOT NULL, `ActionPerformed` INTEGER, `BreakPointId` INTEGER, `PriceTypeId` INTEGER, `PriceCategoryId` INTEGER, `FareTypeId` INTEGER, `KmPriceCalculated` REAL NOT NULL, `TimePriceCalculated` REAL NOT NULL, `PriceCalculated` REAL NOT NULL, `DateCreated` TEXT, `IsTripCurrent` INTEGER NOT NULL, `IsUpdateOnServer` INTEGER NOT NULL, `VehicleSeatingCapacity` INTEGER, `FareType` INTEGER)");
        // The key is spelled Id. IsModified, IsActive and paymentId are NOT NULL, so every extra
        // row needs a paymentId value, although 0 is an accepted value. Amount is nullable REAL
        // here, unlike the TEXT Amount column in Payment.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Extra` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `TourId` INTEGER, `TempId` INTEGER, `ExtraId` INTEGER, `Name` TEXT, `Amount` REAL, `IsModified` INTEGER NOT NULL, `IsActive` INTEGER NOT NULL, `paymentId` INTEGER NOT NULL, `reason` TEXT)");
        // The key is spelled Id, separate from the nullable FareTypeId column. IsFixedPrice is the
        // only NOT NULL column, so a row inserted without it fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FareType` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `FareTypeId` INTEGER, `Name` TEXT, `Description` TEXT, `TenantId` INTEGER, `IsSpotFare` INTEGER, `IsFixedPrice` INTEGER NOT NULL)");
        // Neither dId nor any other column has a UNIQUE constraint, so the schema itself does not
        // stop two rows from carrying the same dId. applyDate and CreationDate are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DateCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dId` INTEGER, `PriceCategoryId` INTEGER, `applyDate` TEXT, `CreationDate` TEXT, `FareTypeId` INTEGER)");
        // StartHour and EndHour are TEXT, so any ordering or range test done in SQL on them
        // compares strings character by character: '9:00' sorts after '10:00' because '9' is
        // greater than '1'. Values need a fixed width, or conversion, for such tests to follow
        // clock order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceCategoryRange` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pId` INTEGER, `StartHour` TEXT, `EndHour` TEXT, `PriceCategoryId` INTEGER, `PriceTypeId` INTEGER)");
        // Every column except id is nullable. The four prices are REAL, so a price type stored
        // without a MinimumPrice reads back as NULL rather than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `PriceTypeId` INTEGER, `Name` TEXT, `StartPrice` REAL, `KmPrice` REAL, `TimePrice` REAL, `MinimumPrice` REAL, `TenantId` INTEGER, `FareTypeId` INTEGER)");
        // AfterKm is REAL but AfterTime is TEXT. IsBreakpointApplied is the only NOT NULL column,
        // so it must be set even for rows that were never applied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceTypeBreakpoints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `BreakPointId` INTEGER, `PriceTypeId` INTEGER, `AfterKm` REAL, `AfterTime` TEXT, `KmPrice` REAL, `TimePrice` REAL, `CarSeatingId` INTEGER, `IsBreakpointApplied` INTEGER NOT NULL)");
        // The five two-letter price columns are nullable REAL, and the id columns are nullable
        // INTEGER. No constraint ties CarId, FareTypeId or PriceTypeId to rows in other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarsPrice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cId` INTEGER, `CarId` INTEGER, `TenantId` INTEGER, `SP` REAL, `KM` REAL, `MP` REAL, `TP` REAL, `WP` REAL, `FareTypeId` INTEGER, `PriceTypeId` INTEGER)");
        // All columns apart from the key are nullable INTEGER, including Value and Status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SeatingCapacity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `vId` INTEGER, `Value` INTEGER, `Status` INTEGER, `TenantId` INTEGER)");
        // TourId, tAddVehLat and tAddVehLng are NOT NULL here, while the same-named columns on
        // Trip accept NULL, so copying from Trip into this table fails on a NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `TourId` INTEGER NOT NULL, `DropAddress` TEXT, `tAddVehLat` REAL NOT NULL, `tAddVehLng` REAL NOT NULL)");
        // The schema has no unique index on PriceCategoryId, so duplicates are possible unless the
        // writing code prevents them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `PriceCategoryId` INTEGER, `Name` TEXT, `TenantId` INTEGER, `FareTypeId` INTEGER)");
        // url, requestParams and response are TEXT. isResponseApplied is a nullable INTEGER, so
        // SQL-level filters must account for NULL as well as 0 and 1; for example,
        // `isResponseApplied = 0` does not match NULL rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SuspendedApiCall` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `requestId` INTEGER, `requestParams` TEXT, `response` TEXT, `isResponseApplied` INTEGER)");
        // Created alongside the entity tables but absent from dropAllTables, from the tracker list
        // and from clearAllTables, so it survives all three and keeps the row that stores the
        // identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 overwrites the same row however often this runs,
        // instead of failing on a duplicate key. RoomOpenHelper reads identity_hash back on open
        // and compares it with the first hash string passed to its constructor at the end of this
        // delegate, so the two literals must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3dc5b2599a250010919768faa8c8e05')");
      }

      // RoomOpenHelper calls this when a destructive migration is allowed and no migration path
      // fits. It is followed by createAllTables, so all rows in the eighteen tables are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order does not matter because no table declares a foreign key; every
        // foreign-key set in onValidateSchema is empty. IF EXISTS lets the step tolerate a file
        // that lacks some of the tables.
        _db.execSQL("DROP TABLE IF EXISTS `calculate_fare`");
        _db.execSQL("DROP TABLE IF EXISTS `TripPointsItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Payment`");
        _db.execSQL("DROP TABLE IF EXISTS `VehicleLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `TripLog`");
        _db.execSQL("DROP TABLE IF EXISTS `Trip`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceLog`");
        _db.execSQL("DROP TABLE IF EXISTS `Extra`");
        _db.execSQL("DROP TABLE IF EXISTS `FareType`");
        _db.execSQL("DROP TABLE IF EXISTS `DateCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceCategoryRange`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceType`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceTypeBreakpoints`");
        _db.execSQL("DROP TABLE IF EXISTS `CarsPrice`");
        _db.execSQL("DROP TABLE IF EXISTS `SeatingCapacity`");
        _db.execSQL("DROP TABLE IF EXISTS `TripAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `SuspendedApiCall`");
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // added. Each one hears onDestructiveMigration after the drops and before createAllTables
        // rebuilds the schema.
        if (mCallbacks != null) {
          // The size is read once into _size, so a callback appended to mCallbacks during the loop
          // is not called in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables for a new file, so builder callbacks can
      // seed rows into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Skipped entirely when no callbacks were registered; there is no default seeding.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration work, so the schema is final by the time
      // these steps run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored in the RoomDatabase field first, so code reached from the next
        // two steps sees the database as open.
        mDatabase = _db;
        // Change tracking is set up on this connection before user callbacks run, so tracking is
        // already in place by the time any callback code touches the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes full-text-search sync triggers so migration
      // statements can alter tables freely. No shadow tables are declared here, so the call only
      // matters if such triggers happen to exist in the file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table, in the same order as createAllTables, and
      // reads the live table with TableInfo.read. It returns a failing result at the first
      // difference, and RoomOpenHelper then throws with that message. Tables after the first
      // mismatch are not checked, so fixing one reported table can reveal another.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, notNull, primary-key position and default
        // value. For id: type INTEGER, notNull false because its CREATE text has no NOT NULL, and
        // position 1 because it is the only key column. For is_fixed_fare: notNull true and
        // position 0. The map's initial capacity of 9 equals the number of columns put.
        final HashMap<String, TableInfo.Column> _columnsCalculateFare = new HashMap<String, TableInfo.Column>(9);
        _columnsCalculateFare.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("is_fixed_fare", new TableInfo.Column("is_fixed_fare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("min_price", new TableInfo.Column("min_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("fare", new TableInfo.Column("fare", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("fareEstimatedId", new TableInfo.Column("fareEstimatedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("seating_capacity_id", new TableInfo.Column("seating_capacity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculateFare.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices; adding either to the entity means adding it to both the statement and these
        // sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalculateFare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalculateFare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalculateFare = new TableInfo("calculate_fare", _columnsCalculateFare, _foreignKeysCalculateFare, _indicesCalculateFare);
        // TableInfo.read queries SQLite for the live table. A table missing from the file reads
        // back with no columns, so it can never equal the expected info and is reported here.
        final TableInfo _existingCalculateFare = TableInfo.read(_db, "calculate_fare");
        if (! _infoCalculateFare.equals(_existingCalculateFare)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // column whose type, nullability or key position differs can be found by comparing the
          // two printouts.
          return new RoomOpenHelper.ValidationResult(false, "calculate_fare(com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel).\n"
                  + " Expected:\n" + _infoCalculateFare + "\n"
                  + " Found:\n" + _existingCalculateFare);
        }
        // Capacity 17 matches the seventeen puts below; pFareEstimateId is notNull true, matching
        // its NOT NULL in the statement.
        final HashMap<String, TableInfo.Column> _columnsTripPointsItem = new HashMap<String, TableInfo.Column>(17);
        _columnsTripPointsItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("trip_point_id", new TableInfo.Column("trip_point_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("is_reached", new TableInfo.Column("is_reached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("date_deleted", new TableInfo.Column("date_deleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // formatted_address is the only TEXT column with notNull true in this table, matching its
        // NOT NULL; the three date columns stay false.
        _columnsTripPointsItem.put("formatted_address", new TableInfo.Column("formatted_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("date_created", new TableInfo.Column("date_created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("date_reached", new TableInfo.Column("date_reached", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("sequence_number", new TableInfo.Column("sequence_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("tour_id", new TableInfo.Column("tour_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("reach_type", new TableInfo.Column("reach_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("reach_distance", new TableInfo.Column("reach_distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPointsItem.put("pFareEstimateId", new TableInfo.Column("pFareEstimateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripPointsItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripPointsItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripPointsItem = new TableInfo("TripPointsItem", _columnsTripPointsItem, _foreignKeysTripPointsItem, _indicesTripPointsItem);
        final TableInfo _existingTripPointsItem = TableInfo.read(_db, "TripPointsItem");
        if (! _infoTripPointsItem.equals(_existingTripPointsItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TripPointsItem(com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem).\n"
                  + " Expected:\n" + _infoTripPointsItem + "\n"
                  + " Found:\n" + _existingTripPointsItem);
        }
        // Capacity 90 matches the number of puts. Only id has key position 1; every other column
        // is position 0.
        final HashMap<String, TableInfo.Column> _columnsPayment = new HashMap<String, TableInfo.Column>(90);
        _columnsPayment.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("IsDiscountPercentage", new TableInfo.Column("IsDiscountPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("TipAmount", new TableInfo.Column("TipAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("CreatedDate", new TableInfo.Column("CreatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("PaymentTypeId", new TableInfo.Column("PaymentTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("CreditCardNumber", new TableInfo.Column("CreditCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("ReasonId", new TableInfo.Column("ReasonId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("ReasonDescription", new TableInfo.Column("ReasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("ReferenceNo", new TableInfo.Column("ReferenceNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("BusinessId", new TableInfo.Column("BusinessId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // StartPrice and MinPrice are notNull true here, and TipAmount above is too; the statement
        // declares all three REAL NOT NULL, and a change on one side alone fails validation.
        _columnsPayment.put("StartPrice", new TableInfo.Column("StartPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("MinPrice", new TableInfo.Column("MinPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pTripEndKm", new TableInfo.Column("pTripEndKm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pTripAmount", new TableInfo.Column("pTripAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pPartialPaymentAmount", new TableInfo.Column("pPartialPaymentAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pTripDiscount", new TableInfo.Column("pTripDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pVehicleId", new TableInfo.Column("pVehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pTourId", new TableInfo.Column("pTourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pVehLat", new TableInfo.Column("pVehLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pVehLng", new TableInfo.Column("pVehLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pVehZoneId", new TableInfo.Column("pVehZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pMeterReading", new TableInfo.Column("pMeterReading", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pTripExtra", new TableInfo.Column("pTripExtra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pTotalTripTime", new TableInfo.Column("pTotalTripTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pDropAddress", new TableInfo.Column("pDropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pDropZoneId", new TableInfo.Column("pDropZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pFareTypeId", new TableInfo.Column("pFareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pDriverId", new TableInfo.Column("pDriverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pIsTripCurrent", new TableInfo.Column("pIsTripCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pIsUpdatedOnServer", new TableInfo.Column("pIsUpdatedOnServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pWithPassengerTime", new TableInfo.Column("pWithPassengerTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pWithoutPassengerTime", new TableInfo.Column("pWithoutPassengerTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pWithPassengerKM", new TableInfo.Column("pWithPassengerKM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pWithoutPassengerKM", new TableInfo.Column("pWithoutPassengerKM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pIsPartialPayment", new TableInfo.Column("pIsPartialPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pPromoCodeId", new TableInfo.Column("pPromoCodeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pPromoTypeId", new TableInfo.Column("pPromoTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pMobileNumber", new TableInfo.Column("pMobileNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("pSMSReceipt", new TableInfo.Column("pSMSReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("paymentExtrasDescription", new TableInfo.Column("paymentExtrasDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("isLastReceipt", new TableInfo.Column("isLastReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("freeCardNumber", new TableInfo.Column("freeCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("meterPrice", new TableInfo.Column("meterPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("hipsTransactionResult", new TableInfo.Column("hipsTransactionResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The tStop* entries from here on mirror Trip's tStop* group with the same types, and all
        // are notNull false.
        _columnsPayment.put("tStopTripStartKM", new TableInfo.Column("tStopTripStartKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopTripAmount", new TableInfo.Column("tStopTripAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopPartialPaymentAmount", new TableInfo.Column("tStopPartialPaymentAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopTripDiscount", new TableInfo.Column("tStopTripDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopVehicleId", new TableInfo.Column("tStopVehicleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopTourId", new TableInfo.Column("tStopTourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopVehLat", new TableInfo.Column("tStopVehLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopVehLng", new TableInfo.Column("tStopVehLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopVehZoneId", new TableInfo.Column("tStopVehZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopMeterReading", new TableInfo.Column("tStopMeterReading", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopTripExtra", new TableInfo.Column("tStopTripExtra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopTotalTripTime", new TableInfo.Column("tStopTotalTripTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopDropAddress", new TableInfo.Column("tStopDropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopDropZoneId", new TableInfo.Column("tStopDropZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopFareTypeId", new TableInfo.Column("tStopFareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopDriverId", new TableInfo.Column("tStopDriverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopIsTripCurrent", new TableInfo.Column("tStopIsTripCurrent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopIsUpdateOnServer", new TableInfo.Column("tStopIsUpdateOnServer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopWithPassengerTime", new TableInfo.Column("tStopWithPassengerTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopWithoutPassengerTime", new TableInfo.Column("tStopWithoutPassengerTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopWithPassengerKM", new TableInfo.Column("tStopWithPassengerKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tStopWithoutPassengerKM", new TableInfo.Column("tStopWithoutPassengerKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("tIsFixedPrice", new TableInfo.Column("tIsFixedPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here through CardTrack2, every column is TEXT with notNull false, including
        // amount-named ones such as Amount and VatRate; changing any of them to REAL means editing
        // both the statement and this entry.
        _columnsPayment.put("TransactionIdACQ", new TableInfo.Column("TransactionIdACQ", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("TransactionIdTPH", new TableInfo.Column("TransactionIdTPH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("MaskedAccountNumber", new TableInfo.Column("MaskedAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("Timestamp", new TableInfo.Column("Timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("Currency", new TableInfo.Column("Currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("Amount", new TableInfo.Column("Amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("CardType", new TableInfo.Column("CardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("Comments", new TableInfo.Column("Comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("VerificationMethod", new TableInfo.Column("VerificationMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("EntryMode", new TableInfo.Column("EntryMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("MerchantId", new TableInfo.Column("MerchantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("SalesLocation", new TableInfo.Column("SalesLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("TerminalId", new TableInfo.Column("TerminalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("Aid", new TableInfo.Column("Aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("SurchargeAmount", new TableInfo.Column("SurchargeAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("BaseAmount", new TableInfo.Column("BaseAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("ExtraAmount", new TableInfo.Column("ExtraAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("VatRate", new TableInfo.Column("VatRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("VatAmount", new TableInfo.Column("VatAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("CardNumber", new TableInfo.Column("CardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayment.put("CardTrack2", new TableInfo.Column("CardTrack2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayment = new TableInfo("Payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final TableInfo _existingPayment = TableInfo.read(_db, "Payment");
        if (! _infoPayment.equals(_existingPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "Payment(com.belvito.christianiataxidriver.database.entities.room_entities.Payment).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        // Capacity 27 equals the column count. VehLat and VehLong are notNull true, while the
        // later motion fields are all false.
        final HashMap<String, TableInfo.Column> _columnsVehicleLocation = new HashMap<String, TableInfo.Column>(27);
        _columnsVehicleLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("VehicleId", new TableInfo.Column("VehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("LastModifiedDate", new TableInfo.Column("LastModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("VehLat", new TableInfo.Column("VehLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("VehLong", new TableInfo.Column("VehLong", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("ZoneId", new TableInfo.Column("ZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("DriverId", new TableInfo.Column("DriverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("IsRequested", new TableInfo.Column("IsRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("ZoneModifiedDate", new TableInfo.Column("ZoneModifiedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("QueueTime", new TableInfo.Column("QueueTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("TourId", new TableInfo.Column("TourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("MeterReading", new TableInfo.Column("MeterReading", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("WithPassenger", new TableInfo.Column("WithPassenger", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("Directions", new TableInfo.Column("Directions", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("TenantId", new TableInfo.Column("TenantId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("AuthToken", new TableInfo.Column("AuthToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // accuracy through altitude are nullable REAL, matching the statement, where none of them
        // carries NOT NULL.
        _columnsVehicleLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("speedAccuracy", new TableInfo.Column("speedAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("verticalAccuracyMeters", new TableInfo.Column("verticalAccuracyMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("bearing", new TableInfo.Column("bearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("bearingAccuracyDegrees", new TableInfo.Column("bearingAccuracyDegrees", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("onlineTime", new TableInfo.Column("onlineTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleLocation.put("shiftId", new TableInfo.Column("shiftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleLocation = new TableInfo("VehicleLocation", _columnsVehicleLocation, _foreignKeysVehicleLocation, _indicesVehicleLocation);
        final TableInfo _existingVehicleLocation = TableInfo.read(_db, "VehicleLocation");
        if (! _infoVehicleLocation.equals(_existingVehicleLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleLocation(com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation).\n"
                  + " Expected:\n" + _infoVehicleLocation + "\n"
                  + " Found:\n" + _existingVehicleLocation);
        }
        // Sixteen columns. Only customerId, isManualReach, IsTripCurrent and IsUpdateOnServer are
        // notNull true.
        final HashMap<String, TableInfo.Column> _columnsTripLog = new HashMap<String, TableInfo.Column>(16);
        _columnsTripLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("tempId", new TableInfo.Column("tempId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("tourId", new TableInfo.Column("tourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("vehLat", new TableInfo.Column("vehLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("vehLng", new TableInfo.Column("vehLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("pickAddress", new TableInfo.Column("pickAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("pickZoneId", new TableInfo.Column("pickZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("vehZoneId", new TableInfo.Column("vehZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("meterReading", new TableInfo.Column("meterReading", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("IsMultiCustomer", new TableInfo.Column("IsMultiCustomer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("isManualReach", new TableInfo.Column("isManualReach", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("IsTripCurrent", new TableInfo.Column("IsTripCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripLog.put("IsUpdateOnServer", new TableInfo.Column("IsUpdateOnServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripLog = new TableInfo("TripLog", _columnsTripLog, _foreignKeysTripLog, _indicesTripLog);
        final TableInfo _existingTripLog = TableInfo.read(_db, "TripLog");
        if (! _infoTripLog.equals(_existingTripLog)) {
          return new RoomOpenHelper.ValidationResult(false, "TripLog(com.belvito.christianiataxidriver.database.entities.room_entities.TripLog).\n"
                  + " Expected:\n" + _infoTripLog + "\n"
                  + " Found:\n" + _existingTripLog);
        }
        // Capacity 80 equals the column count of the Trip statement.
        final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(80);
        // tPid carries key position 1 for this table; nowhere else does the key have a name other
        // than id or Id.
        _columnsTrip.put("tPid", new TableInfo.Column("tPid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTourId", new TableInfo.Column("tTourId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTempId", new TableInfo.Column("tTempId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tIsComplete", new TableInfo.Column("tIsComplete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tripStartDate", new TableInfo.Column("tripStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tripEndDate", new TableInfo.Column("tripEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("wastedTripReasonId", new TableInfo.Column("wastedTripReasonId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tripType", new TableInfo.Column("tripType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tIsTripCurrent and tIsUpdateOnServer are notNull true, as are tDriverId, tVehicleId and
        // tVehicleTypeId below; every other Trip column is false.
        _columnsTrip.put("tIsTripCurrent", new TableInfo.Column("tIsTripCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tIsUpdateOnServer", new TableInfo.Column("tIsUpdateOnServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tBookingId", new TableInfo.Column("tBookingId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTripStartKM", new TableInfo.Column("tTripStartKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tDriverId", new TableInfo.Column("tDriverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tVehicleId", new TableInfo.Column("tVehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tVehicleTypeId", new TableInfo.Column("tVehicleTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tNoOfPassengers", new TableInfo.Column("tNoOfPassengers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tShiftId", new TableInfo.Column("tShiftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tPickAddress", new TableInfo.Column("tPickAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tPickZoneId", new TableInfo.Column("tPickZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTotalTripTime", new TableInfo.Column("tTotalTripTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTripEndKM", new TableInfo.Column("tTripEndKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTripAmount", new TableInfo.Column("tTripAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTripDiscount", new TableInfo.Column("tTripDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tTripExtra", new TableInfo.Column("tTripExtra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tDropAddress", new TableInfo.Column("tDropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tDropZoneId", new TableInfo.Column("tDropZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tFareTypeId", new TableInfo.Column("tFareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartBookingId", new TableInfo.Column("tStartBookingId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartTripStartKm", new TableInfo.Column("tStartTripStartKm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartDriverId", new TableInfo.Column("tStartDriverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartCardId", new TableInfo.Column("tStartCardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartVehicleId", new TableInfo.Column("tStartVehicleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartVehicleTypeId", new TableInfo.Column("tStartVehicleTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartSource", new TableInfo.Column("tStartSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartNoofPassengers", new TableInfo.Column("tStartNoofPassengers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartVehLat", new TableInfo.Column("tStartVehLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartVehLng", new TableInfo.Column("tStartVehLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartVehZoneId", new TableInfo.Column("tStartVehZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartMeterReading", new TableInfo.Column("tStartMeterReading", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartShiftId", new TableInfo.Column("tStartShiftId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartPickAddress", new TableInfo.Column("tStartPickAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartPickZoneId", new TableInfo.Column("tStartPickZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartDropAddress", new TableInfo.Column("tStartDropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartDropZoneId", new TableInfo.Column("tStartDropZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartIsTripCurrent", new TableInfo.Column("tStartIsTripCurrent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartIsUpdateOnServer", new TableInfo.Column("tStartIsUpdateOnServer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartEstimatedKM", new TableInfo.Column("tStartEstimatedKM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartEstimatedTime", new TableInfo.Column("tStartEstimatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartEstimatedPrice", new TableInfo.Column("tStartEstimatedPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartOverriddenPrice", new TableInfo.Column("tStartOverriddenPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStartFareEstimatedId", new TableInfo.Column("tStartFareEstimatedId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("isReOpen", new TableInfo.Column("isReOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopTripStartKM", new TableInfo.Column("tStopTripStartKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopTripAmount", new TableInfo.Column("tStopTripAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopPartialPaymentAmount", new TableInfo.Column("tStopPartialPaymentAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopTripDiscount", new TableInfo.Column("tStopTripDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopVehicleId", new TableInfo.Column("tStopVehicleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopTourId", new TableInfo.Column("tStopTourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopVehLat", new TableInfo.Column("tStopVehLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopVehLng", new TableInfo.Column("tStopVehLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopVehZoneId", new TableInfo.Column("tStopVehZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopMeterReading", new TableInfo.Column("tStopMeterReading", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopTripExtra", new TableInfo.Column("tStopTripExtra", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopTotalTripTime", new TableInfo.Column("tStopTotalTripTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopDropAddress", new TableInfo.Column("tStopDropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopDropZoneId", new TableInfo.Column("tStopDropZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopFareTypeId", new TableInfo.Column("tStopFareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopDriverId", new TableInfo.Column("tStopDriverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopIsTripCurrent", new TableInfo.Column("tStopIsTripCurrent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopIsUpdateOnServer", new TableInfo.Column("tStopIsUpdateOnServer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopWithPassengerTime", new TableInfo.Column("tStopWithPassengerTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopWithoutPassengerTime", new TableInfo.Column("tStopWithoutPassengerTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopWithPassengerKM", new TableInfo.Column("tStopWithPassengerKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tStopWithoutPassengerKM", new TableInfo.Column("tStopWithoutPassengerKM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tIsFixedPrice", new TableInfo.Column("tIsFixedPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has key position 0 here, so on Trip it is an ordinary nullable column and the row key
        // remains tPid.
        _columnsTrip.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("TourId", new TableInfo.Column("TourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("DropAddress", new TableInfo.Column("DropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tAddVehLat", new TableInfo.Column("tAddVehLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrip.put("tAddVehLng", new TableInfo.Column("tAddVehLng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrip = new TableInfo("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final TableInfo _existingTrip = TableInfo.read(_db, "Trip");
        if (! _infoTrip.equals(_existingTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "Trip(com.belvito.christianiataxidriver.database.entities.room_entities.Trip).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        // Twenty-one columns. The distance, price and calculated-price REAL columns are notNull
        // true, along with the two status flags.
        final HashMap<String, TableInfo.Column> _columnsPriceLog = new HashMap<String, TableInfo.Column>(21);
        _columnsPriceLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("TourId", new TableInfo.Column("TourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("StartTime", new TableInfo.Column("StartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("EndTime", new TableInfo.Column("EndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("StartKm", new TableInfo.Column("StartKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("EndKm", new TableInfo.Column("EndKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("KmPrice", new TableInfo.Column("KmPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("TimePrice", new TableInfo.Column("TimePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("ActionPerformed", new TableInfo.Column("ActionPerformed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("BreakPointId", new TableInfo.Column("BreakPointId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("PriceTypeId", new TableInfo.Column("PriceTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("PriceCategoryId", new TableInfo.Column("PriceCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("FareTypeId", new TableInfo.Column("FareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("KmPriceCalculated", new TableInfo.Column("KmPriceCalculated", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("TimePriceCalculated", new TableInfo.Column("TimePriceCalculated", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("PriceCalculated", new TableInfo.Column("PriceCalculated", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("DateCreated", new TableInfo.Column("DateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("IsTripCurrent", new TableInfo.Column("IsTripCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("IsUpdateOnServer", new TableInfo.Column("IsUpdateOnServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceLog.put("VehicleSeatingCapacity", new TableInfo.Column("VehicleSeatingCapacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // FareType sits alongside FareTypeId as its own nullable INTEGER entry; both must stay in
        // the map for the table to validate.
        _columnsPriceLog.put("FareType", new TableInfo.Column("FareType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceLog = new TableInfo("PriceLog", _columnsPriceLog, _foreignKeysPriceLog, _indicesPriceLog);
        final TableInfo _existingPriceLog = TableInfo.read(_db, "PriceLog");
        if (! _infoPriceLog.equals(_existingPriceLog)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceLog(com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog).\n"
                  + " Expected:\n" + _infoPriceLog + "\n"
                  + " Found:\n" + _existingPriceLog);
        }
        // The key is spelled Id. TableInfo.read reports names as declared, and map keys compare
        // exactly, so writing id here would report a mismatch.
        final HashMap<String, TableInfo.Column> _columnsExtra = new HashMap<String, TableInfo.Column>(10);
        _columnsExtra.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("TourId", new TableInfo.Column("TourId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("TempId", new TableInfo.Column("TempId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("ExtraId", new TableInfo.Column("ExtraId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("Amount", new TableInfo.Column("Amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("IsModified", new TableInfo.Column("IsModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("IsActive", new TableInfo.Column("IsActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // paymentId is notNull true, matching NOT NULL in the statement; IsModified and IsActive
        // are likewise true.
        _columnsExtra.put("paymentId", new TableInfo.Column("paymentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtra.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtra = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtra = new TableInfo("Extra", _columnsExtra, _foreignKeysExtra, _indicesExtra);
        final TableInfo _existingExtra = TableInfo.read(_db, "Extra");
        if (! _infoExtra.equals(_existingExtra)) {
          return new RoomOpenHelper.ValidationResult(false, "Extra(com.belvito.christianiataxidriver.database.entities.room_entities.Extra).\n"
                  + " Expected:\n" + _infoExtra + "\n"
                  + " Found:\n" + _existingExtra);
        }
        // Seven columns, keyed by Id. IsFixedPrice is the only notNull true entry.
        final HashMap<String, TableInfo.Column> _columnsFareType = new HashMap<String, TableInfo.Column>(7);
        _columnsFareType.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFareType.put("FareTypeId", new TableInfo.Column("FareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFareType.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFareType.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFareType.put("TenantId", new TableInfo.Column("TenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFareType.put("IsSpotFare", new TableInfo.Column("IsSpotFare", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFareType.put("IsFixedPrice", new TableInfo.Column("IsFixedPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFareType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFareType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFareType = new TableInfo("FareType", _columnsFareType, _foreignKeysFareType, _indicesFareType);
        final TableInfo _existingFareType = TableInfo.read(_db, "FareType");
        if (! _infoFareType.equals(_existingFareType)) {
          return new RoomOpenHelper.ValidationResult(false, "FareType(com.belvito.christianiataxidriver.database.entities.room_entities.FareType).\n"
                  + " Expected:\n" + _infoFareType + "\n"
                  + " Found:\n" + _existingFareType);
        }
        // Six columns, all nullable apart from the key being position 1; applyDate and
        // CreationDate are TEXT.
        final HashMap<String, TableInfo.Column> _columnsDateCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsDateCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateCategory.put("dId", new TableInfo.Column("dId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateCategory.put("PriceCategoryId", new TableInfo.Column("PriceCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateCategory.put("applyDate", new TableInfo.Column("applyDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateCategory.put("CreationDate", new TableInfo.Column("CreationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateCategory.put("FareTypeId", new TableInfo.Column("FareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDateCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDateCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDateCategory = new TableInfo("DateCategory", _columnsDateCategory, _foreignKeysDateCategory, _indicesDateCategory);
        final TableInfo _existingDateCategory = TableInfo.read(_db, "DateCategory");
        if (! _infoDateCategory.equals(_existingDateCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "DateCategory(com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory).\n"
                  + " Expected:\n" + _infoDateCategory + "\n"
                  + " Found:\n" + _existingDateCategory);
        }
        // StartHour and EndHour are validated as TEXT; changing them to a numeric type would need
        // a migration.
        final HashMap<String, TableInfo.Column> _columnsPriceCategoryRange = new HashMap<String, TableInfo.Column>(6);
        _columnsPriceCategoryRange.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategoryRange.put("pId", new TableInfo.Column("pId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategoryRange.put("StartHour", new TableInfo.Column("StartHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategoryRange.put("EndHour", new TableInfo.Column("EndHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategoryRange.put("PriceCategoryId", new TableInfo.Column("PriceCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategoryRange.put("PriceTypeId", new TableInfo.Column("PriceTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceCategoryRange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceCategoryRange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceCategoryRange = new TableInfo("PriceCategoryRange", _columnsPriceCategoryRange, _foreignKeysPriceCategoryRange, _indicesPriceCategoryRange);
        final TableInfo _existingPriceCategoryRange = TableInfo.read(_db, "PriceCategoryRange");
        if (! _infoPriceCategoryRange.equals(_existingPriceCategoryRange)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceCategoryRange(com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange).\n"
                  + " Expected:\n" + _infoPriceCategoryRange + "\n"
                  + " Found:\n" + _existingPriceCategoryRange);
        }
        // Nine columns, all notNull false; the four prices are REAL.
        final HashMap<String, TableInfo.Column> _columnsPriceType = new HashMap<String, TableInfo.Column>(9);
        _columnsPriceType.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("PriceTypeId", new TableInfo.Column("PriceTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("StartPrice", new TableInfo.Column("StartPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("KmPrice", new TableInfo.Column("KmPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("TimePrice", new TableInfo.Column("TimePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("MinimumPrice", new TableInfo.Column("MinimumPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("TenantId", new TableInfo.Column("TenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceType.put("FareTypeId", new TableInfo.Column("FareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceType = new TableInfo("PriceType", _columnsPriceType, _foreignKeysPriceType, _indicesPriceType);
        final TableInfo _existingPriceType = TableInfo.read(_db, "PriceType");
        if (! _infoPriceType.equals(_existingPriceType)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceType(com.belvito.christianiataxidriver.database.entities.room_entities.PriceType).\n"
                  + " Expected:\n" + _infoPriceType + "\n"
                  + " Found:\n" + _existingPriceType);
        }
        // AfterTime is TEXT while AfterKm is REAL. IsBreakpointApplied is the only notNull true
        // column.
        final HashMap<String, TableInfo.Column> _columnsPriceTypeBreakpoints = new HashMap<String, TableInfo.Column>(9);
        _columnsPriceTypeBreakpoints.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("BreakPointId", new TableInfo.Column("BreakPointId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("PriceTypeId", new TableInfo.Column("PriceTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("AfterKm", new TableInfo.Column("AfterKm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("AfterTime", new TableInfo.Column("AfterTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("KmPrice", new TableInfo.Column("KmPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("TimePrice", new TableInfo.Column("TimePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("CarSeatingId", new TableInfo.Column("CarSeatingId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceTypeBreakpoints.put("IsBreakpointApplied", new TableInfo.Column("IsBreakpointApplied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceTypeBreakpoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceTypeBreakpoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceTypeBreakpoints = new TableInfo("PriceTypeBreakpoints", _columnsPriceTypeBreakpoints, _foreignKeysPriceTypeBreakpoints, _indicesPriceTypeBreakpoints);
        final TableInfo _existingPriceTypeBreakpoints = TableInfo.read(_db, "PriceTypeBreakpoints");
        if (! _infoPriceTypeBreakpoints.equals(_existingPriceTypeBreakpoints)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceTypeBreakpoints(com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints).\n"
                  + " Expected:\n" + _infoPriceTypeBreakpoints + "\n"
                  + " Found:\n" + _existingPriceTypeBreakpoints);
        }
        // Eleven columns, all nullable; the five two-letter price columns are REAL.
        final HashMap<String, TableInfo.Column> _columnsCarsPrice = new HashMap<String, TableInfo.Column>(11);
        _columnsCarsPrice.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("cId", new TableInfo.Column("cId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("CarId", new TableInfo.Column("CarId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("TenantId", new TableInfo.Column("TenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("SP", new TableInfo.Column("SP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("KM", new TableInfo.Column("KM", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("MP", new TableInfo.Column("MP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("TP", new TableInfo.Column("TP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("WP", new TableInfo.Column("WP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("FareTypeId", new TableInfo.Column("FareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarsPrice.put("PriceTypeId", new TableInfo.Column("PriceTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarsPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarsPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarsPrice = new TableInfo("CarsPrice", _columnsCarsPrice, _foreignKeysCarsPrice, _indicesCarsPrice);
        final TableInfo _existingCarsPrice = TableInfo.read(_db, "CarsPrice");
        if (! _infoCarsPrice.equals(_existingCarsPrice)) {
          return new RoomOpenHelper.ValidationResult(false, "CarsPrice(com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice).\n"
                  + " Expected:\n" + _infoCarsPrice + "\n"
                  + " Found:\n" + _existingCarsPrice);
        }
        // Five columns, all INTEGER and nullable apart from the key.
        final HashMap<String, TableInfo.Column> _columnsSeatingCapacity = new HashMap<String, TableInfo.Column>(5);
        _columnsSeatingCapacity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatingCapacity.put("vId", new TableInfo.Column("vId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatingCapacity.put("Value", new TableInfo.Column("Value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatingCapacity.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeatingCapacity.put("TenantId", new TableInfo.Column("TenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeatingCapacity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeatingCapacity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeatingCapacity = new TableInfo("SeatingCapacity", _columnsSeatingCapacity, _foreignKeysSeatingCapacity, _indicesSeatingCapacity);
        final TableInfo _existingSeatingCapacity = TableInfo.read(_db, "SeatingCapacity");
        if (! _infoSeatingCapacity.equals(_existingSeatingCapacity)) {
          return new RoomOpenHelper.ValidationResult(false, "SeatingCapacity(com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity).\n"
                  + " Expected:\n" + _infoSeatingCapacity + "\n"
                  + " Found:\n" + _existingSeatingCapacity);
        }
        // TourId, tAddVehLat and tAddVehLng are notNull true, and DropAddress is false, as in the
        // statement.
        final HashMap<String, TableInfo.Column> _columnsTripAddress = new HashMap<String, TableInfo.Column>(5);
        _columnsTripAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripAddress.put("TourId", new TableInfo.Column("TourId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripAddress.put("DropAddress", new TableInfo.Column("DropAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripAddress.put("tAddVehLat", new TableInfo.Column("tAddVehLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripAddress.put("tAddVehLng", new TableInfo.Column("tAddVehLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripAddress = new TableInfo("TripAddress", _columnsTripAddress, _foreignKeysTripAddress, _indicesTripAddress);
        final TableInfo _existingTripAddress = TableInfo.read(_db, "TripAddress");
        if (! _infoTripAddress.equals(_existingTripAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "TripAddress(com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress).\n"
                  + " Expected:\n" + _infoTripAddress + "\n"
                  + " Found:\n" + _existingTripAddress);
        }
        // This table has no accessor among the DAO getters below, yet it is still validated,
        // tracked and cleared like the others.
        final HashMap<String, TableInfo.Column> _columnsPriceCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsPriceCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategory.put("PriceCategoryId", new TableInfo.Column("PriceCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategory.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategory.put("TenantId", new TableInfo.Column("TenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceCategory.put("FareTypeId", new TableInfo.Column("FareTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceCategory = new TableInfo("PriceCategory", _columnsPriceCategory, _foreignKeysPriceCategory, _indicesPriceCategory);
        final TableInfo _existingPriceCategory = TableInfo.read(_db, "PriceCategory");
        if (! _infoPriceCategory.equals(_existingPriceCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceCategory(com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategory).\n"
                  + " Expected:\n" + _infoPriceCategory + "\n"
                  + " Found:\n" + _existingPriceCategory);
        }
        // Six columns. isResponseApplied is validated as a nullable INTEGER, so NULL stays a valid
        // stored value.
        final HashMap<String, TableInfo.Column> _columnsSuspendedApiCall = new HashMap<String, TableInfo.Column>(6);
        _columnsSuspendedApiCall.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspendedApiCall.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspendedApiCall.put("requestId", new TableInfo.Column("requestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspendedApiCall.put("requestParams", new TableInfo.Column("requestParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspendedApiCall.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuspendedApiCall.put("isResponseApplied", new TableInfo.Column("isResponseApplied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuspendedApiCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuspendedApiCall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuspendedApiCall = new TableInfo("SuspendedApiCall", _columnsSuspendedApiCall, _foreignKeysSuspendedApiCall, _indicesSuspendedApiCall);
        final TableInfo _existingSuspendedApiCall = TableInfo.read(_db, "SuspendedApiCall");
        if (! _infoSuspendedApiCall.equals(_existingSuspendedApiCall)) {
          return new RoomOpenHelper.ValidationResult(false, "SuspendedApiCall(com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall).\n"
                  + " Expected:\n" + _infoSuspendedApiCall + "\n"
                  + " Found:\n" + _existingSuspendedApiCall);
        }
        // Reached only when all eighteen tables match; the null message is never used.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work after a migration: no full-text-search tables are declared, so there are no sync
      // triggers to rebuild.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c3dc5b2599a250010919768faa8c8e05", "68046faa2b701df16cd2e66e591c3a26");
    // The configuration name selects the database file, and the same callback serves every open of
    // that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied to the builder decides the concrete helper; Room keeps this helper and
    // asks it for a connection when work first needs one.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose changes Room should report to observers, such as observable queries.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text-search shadow tables and no views, so
    // only the plain table names below are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements letter for letter. The tracker rejects an
    // observer that asks for a table not in this list, and writes to such a table would notify no
    // one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calculate_fare","TripPointsItem","Payment","VehicleLocation","TripLog","Trip","PriceLog","Extra","FareType","DateCategory","PriceCategoryRange","PriceType","PriceTypeBreakpoints","CarsPrice","SeatingCapacity","TripAddress","PriceCategory","SuspendedApiCall");
  }

  // Empties all eighteen tables in one transaction, then checkpoints and compacts the file.
  // room_master_table is not touched, so the identity hash survives.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // The writable database is obtained before the try, so a failure to open it throws without
    // reaching the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // RoomDatabase.beginTransaction is used rather than _db.beginTransaction so Room's own
      // transaction handling, including the invalidation tracker bookkeeping, runs.
      super.beginTransaction();
      // All deletes share one transaction, so either every table ends empty or, if a statement
      // throws, none is changed. DELETE does not reset AUTOINCREMENT counters: a table whose last
      // id was 57 hands out 58 next, not 1.
      _db.execSQL("DELETE FROM `calculate_fare`");
      _db.execSQL("DELETE FROM `TripPointsItem`");
      _db.execSQL("DELETE FROM `Payment`");
      _db.execSQL("DELETE FROM `VehicleLocation`");
      _db.execSQL("DELETE FROM `TripLog`");
      _db.execSQL("DELETE FROM `Trip`");
      _db.execSQL("DELETE FROM `PriceLog`");
      _db.execSQL("DELETE FROM `Extra`");
      _db.execSQL("DELETE FROM `FareType`");
      _db.execSQL("DELETE FROM `DateCategory`");
      _db.execSQL("DELETE FROM `PriceCategoryRange`");
      _db.execSQL("DELETE FROM `PriceType`");
      _db.execSQL("DELETE FROM `PriceTypeBreakpoints`");
      _db.execSQL("DELETE FROM `CarsPrice`");
      _db.execSQL("DELETE FROM `SeatingCapacity`");
      _db.execSQL("DELETE FROM `TripAddress`");
      _db.execSQL("DELETE FROM `PriceCategory`");
      _db.execSQL("DELETE FROM `SuspendedApiCall`");
      // Without this mark, endTransaction would roll all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is closed either way; the exception
      // still propagates once the finally block finishes.
      super.endTransaction();
      // A FULL WAL checkpoint moves the write-ahead log into the main file before compaction; the
      // cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller was already inside an outer
      // transaction, endTransaction above leaves it open, so the file is not compacted in that
      // case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the twenty DAO interfaces to the converter classes its implementation declares.
  // RoomDatabase checks this map against converters supplied to the builder, so a new DAO accessor
  // needs a matching entry here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Created without a size hint; the twenty entries fit after the map grows on its own.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CalculateFareResponseModelRoomDao.class, CalculateFareResponseModelRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripPointsItemRoomDao.class, TripPointsItemRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleLocationDao.class, VehicleLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentDao.class, PaymentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceLogDao.class, PriceLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExtraDao.class, ExtraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FareDao.class, FareDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DateCategoryDao.class, DateCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceCategoryRangeDao.class, PriceCategoryRangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceTypeDao.class, PriceTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceTypeBreakpointDao.class, PriceTypeBreakpointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CarsPriceDao.class, CarsPriceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripLogDao.class, TripLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripAddressDao.class, TripAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripDao.class, TripDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeatingCapacityDao.class, SeatingCapacityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripTransactionDao.class, TripTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripLogTransactionDao.class, TripLogTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FareTransactionDao.class, FareTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuspendedApiCallDao.class, SuspendedApiCallDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single CalculateFareResponseModelRoomDao for this database, building it on the
  // first call.
  @Override
  public CalculateFareResponseModelRoomDao calculateFareDao() {
    // Fast path: once the field is set, the volatile read returns the shared instance without
    // taking the lock.
    if (_calculateFareResponseModelRoomDao != null) {
      return _calculateFareResponseModelRoomDao;
    } else {
      // All twenty getters lock the same monitor (this), so first calls to different DAOs may
      // briefly wait on each other, but none can create a second instance.
      synchronized(this) {
        // Second check under the lock: another thread may have built the DAO between the unlocked
        // read and acquiring the lock. Without it, both threads would construct one, and the first
        // caller would keep an instance that is then overwritten.
        if(_calculateFareResponseModelRoomDao == null) {
          // The implementation receives this database, so the DAO works through this instance's
          // connections and transactions.
          _calculateFareResponseModelRoomDao = new CalculateFareResponseModelRoomDao_Impl(this);
        }
        return _calculateFareResponseModelRoomDao;
      }
    }
  }

  // The method name says tripsPointsItem while the type is TripPointsItemRoomDao; it follows the
  // same once-only rule as calculateFareDao.
  @Override
  public TripPointsItemRoomDao tripsPointsItemDao() {
    if (_tripPointsItemRoomDao != null) {
      return _tripPointsItemRoomDao;
    } else {
      synchronized(this) {
        if(_tripPointsItemRoomDao == null) {
          _tripPointsItemRoomDao = new TripPointsItemRoomDao_Impl(this);
        }
        return _tripPointsItemRoomDao;
      }
    }
  }

  // Same lock-then-recheck pattern; repeated calls return the identical VehicleLocationDao object.
  @Override
  public VehicleLocationDao vehicleLocationDao() {
    if (_vehicleLocationDao != null) {
      return _vehicleLocationDao;
    } else {
      synchronized(this) {
        if(_vehicleLocationDao == null) {
          _vehicleLocationDao = new VehicleLocationDao_Impl(this);
        }
        return _vehicleLocationDao;
      }
    }
  }

  // The Payment DAO instance is shared by all callers, so it must not hold per-call state.
  @Override
  public PaymentDao paymentDao() {
    if (_paymentDao != null) {
      return _paymentDao;
    } else {
      synchronized(this) {
        if(_paymentDao == null) {
          _paymentDao = new PaymentDao_Impl(this);
        }
        return _paymentDao;
      }
    }
  }

  // Lazily builds PriceLogDao_Impl under the shared monitor the first time it is requested.
  @Override
  public PriceLogDao priceLogDao() {
    if (_priceLogDao != null) {
      return _priceLogDao;
    } else {
      synchronized(this) {
        if(_priceLogDao == null) {
          _priceLogDao = new PriceLogDao_Impl(this);
        }
        return _priceLogDao;
      }
    }
  }

  // Returns the single ExtraDao; the unlocked check skips the monitor once the field is set.
  @Override
  public ExtraDao extraDao() {
    if (_extraDao != null) {
      return _extraDao;
    } else {
      synchronized(this) {
        if(_extraDao == null) {
          _extraDao = new ExtraDao_Impl(this);
        }
        return _extraDao;
      }
    }
  }

  // fareDao returns FareDao, whose name does not match any single table in createAllTables; which
  // tables it reads is up to its implementation.
  @Override
  public FareDao fareDao() {
    if (_fareDao != null) {
      return _fareDao;
    } else {
      synchronized(this) {
        if(_fareDao == null) {
          _fareDao = new FareDao_Impl(this);
        }
        return _fareDao;
      }
    }
  }

  // Shares the monitor used by every other getter while constructing DateCategoryDao_Impl.
  @Override
  public DateCategoryDao dateCategoryDao() {
    if (_dateCategoryDao != null) {
      return _dateCategoryDao;
    } else {
      synchronized(this) {
        if(_dateCategoryDao == null) {
          _dateCategoryDao = new DateCategoryDao_Impl(this);
        }
        return _dateCategoryDao;
      }
    }
  }

  // The recheck under the lock keeps PriceCategoryRangeDao at exactly one instance per database.
  @Override
  public PriceCategoryRangeDao priceCategoryRangeDao() {
    if (_priceCategoryRangeDao != null) {
      return _priceCategoryRangeDao;
    } else {
      synchronized(this) {
        if(_priceCategoryRangeDao == null) {
          _priceCategoryRangeDao = new PriceCategoryRangeDao_Impl(this);
        }
        return _priceCategoryRangeDao;
      }
    }
  }

  // Single PriceTypeDao per database, built on first request.
  @Override
  public PriceTypeDao priceTypeDao() {
    if (_priceTypeDao != null) {
      return _priceTypeDao;
    } else {
      synchronized(this) {
        if(_priceTypeDao == null) {
          _priceTypeDao = new PriceTypeDao_Impl(this);
        }
        return _priceTypeDao;
      }
    }
  }

  // The accessor's singular name matches PriceTypeBreakpointDao, while the table it relates to by
  // name is the plural PriceTypeBreakpoints.
  @Override
  public PriceTypeBreakpointDao priceTypeBreakpointDao() {
    if (_priceTypeBreakpointDao != null) {
      return _priceTypeBreakpointDao;
    } else {
      synchronized(this) {
        if(_priceTypeBreakpointDao == null) {
          _priceTypeBreakpointDao = new PriceTypeBreakpointDao_Impl(this);
        }
        return _priceTypeBreakpointDao;
      }
    }
  }

  // Once-only construction of CarsPriceDao_Impl; later calls take the volatile fast path.
  @Override
  public CarsPriceDao carsPriceDao() {
    if (_carsPriceDao != null) {
      return _carsPriceDao;
    } else {
      synchronized(this) {
        if(_carsPriceDao == null) {
          _carsPriceDao = new CarsPriceDao_Impl(this);
        }
        return _carsPriceDao;
      }
    }
  }

  // Returns the shared TripLogDao; it is distinct from tripLogTransactionDao below, which has its
  // own instance.
  @Override
  public TripLogDao tripLogDao() {
    if (_tripLogDao != null) {
      return _tripLogDao;
    } else {
      synchronized(this) {
        if(_tripLogDao == null) {
          _tripLogDao = new TripLogDao_Impl(this);
        }
        return _tripLogDao;
      }
    }
  }

  // One TripAddressDao per database instance, built under the shared lock.
  @Override
  public TripAddressDao tripAddressDao() {
    if (_tripAddressDao != null) {
      return _tripAddressDao;
    } else {
      synchronized(this) {
        if(_tripAddressDao == null) {
          _tripAddressDao = new TripAddressDao_Impl(this);
        }
        return _tripAddressDao;
      }
    }
  }

  // Returns the shared TripDao; the Trip table it is named after is keyed by tPid.
  @Override
  public TripDao tripDao() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new TripDao_Impl(this);
        }
        return _tripDao;
      }
    }
  }

  // Builds SeatingCapacityDao_Impl once; the volatile field makes the result visible to later
  // unlocked reads.
  @Override
  public SeatingCapacityDao seatingCapacityDao() {
    if (_seatingCapacityDao != null) {
      return _seatingCapacityDao;
    } else {
      synchronized(this) {
        if(_seatingCapacityDao == null) {
          _seatingCapacityDao = new SeatingCapacityDao_Impl(this);
        }
        return _seatingCapacityDao;
      }
    }
  }

  // Returns the single TripTransactionDao, created under the shared monitor on its first call.
  @Override
  public TripTransactionDao tripTransactionDao() {
    if (_tripTransactionDao != null) {
      return _tripTransactionDao;
    } else {
      synchronized(this) {
        if(_tripTransactionDao == null) {
          _tripTransactionDao = new TripTransactionDao_Impl(this);
        }
        return _tripTransactionDao;
      }
    }
  }

  // Once-only construction, as for the other accessors; its instance is separate from the one
  // tripLogDao returns.
  @Override
  public TripLogTransactionDao tripLogTransactionDao() {
    if (_tripLogTransactionDao != null) {
      return _tripLogTransactionDao;
    } else {
      synchronized(this) {
        if(_tripLogTransactionDao == null) {
          _tripLogTransactionDao = new TripLogTransactionDao_Impl(this);
        }
        return _tripLogTransactionDao;
      }
    }
  }

  // Returns the shared FareTransactionDao. It has a converter entry in getRequiredTypeConverters
  // like every other accessor.
  @Override
  public FareTransactionDao fareTransactionDao() {
    if (_fareTransactionDao != null) {
      return _fareTransactionDao;
    } else {
      synchronized(this) {
        if(_fareTransactionDao == null) {
          _fareTransactionDao = new FareTransactionDao_Impl(this);
        }
        return _fareTransactionDao;
      }
    }
  }

  // Despite the get prefix and plural name, this returns the lazily created DAO object, not stored
  // calls; the calls come from methods on that DAO.
  @Override
  public SuspendedApiCallDao getSuspendedApiCalls() {
    if (_suspendedApiCallDao != null) {
      return _suspendedApiCallDao;
    } else {
      synchronized(this) {
        if(_suspendedApiCallDao == null) {
          // Constructed only when the field is still null after taking the lock, so concurrent
          // first callers receive the same instance.
          _suspendedApiCallDao = new SuspendedApiCallDao_Impl(this);
        }
        return _suspendedApiCallDao;
      }
    }
  }
}
