/*
 * Persists VehicleLocation rows in a local SQLite table through Room and reads them back, turning
 * each object into 27 column values and each cursor row back into an object. The constructor
 * builds three statement adapters that share the one RoomDatabase: an insert-or-replace, a delete
 * by id and a full-row update keyed by id. Each write method wraps its adapter call in a
 * transaction that commits only when setTransactionSuccessful runs before endTransaction, so a
 * thrown exception rolls back the whole call. The two query methods resolve column indexes by name
 * once per query, convert each row field by field with explicit null checks, and always close the
 * cursor and release the pooled query before returning.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete data access object for VehicleLocation: its write paths go through the three adapter
 * fields, and its read paths build VehicleLocation objects directly from cursors with the
 * 27-argument constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleLocationDao_Impl extends VehicleLocationDao {
  // Database that owns the connection and transactions; every adapter below is built against this
  // same instance, so their statements run inside the transactions that the DAO methods open on
  // it.
  private final RoomDatabase __db;

  // Holds the insert statement text and binding logic; the adapter compiles the SQL from
  // createQuery and reuses it across calls to insert.
  private final EntityInsertionAdapter<VehicleLocation> __insertionAdapterOfVehicleLocation;

  // Deletes rows matched only by primary key, so no column other than id influences which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<VehicleLocation> __deletionAdapterOfVehicleLocation;

  // Rewrites every column of the row whose id matches; it binds 28 values because the id is bound
  // once in SET and once more in WHERE.
  private final EntityDeletionOrUpdateAdapter<VehicleLocation> __updateAdapterOfVehicleLocation;

  // All three adapters are created eagerly here, and their SQL is not run until a DAO method uses
  // them.
  public VehicleLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleLocation = new EntityInsertionAdapter<VehicleLocation>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder positions, so placeholder 1 is id and
        // placeholder 27 is shiftId; bind below must use exactly these positions. With OR REPLACE,
        // a row that collides on a unique key is removed and the new row written, so inserting an
        // object whose id is already stored overwrites all 27 columns of that row.
        return "INSERT OR REPLACE INTO `VehicleLocation` (`id`,`VehicleId`,`LastModifiedDate`,`VehLat`,`VehLong`,`ZoneId`,`Status`,`DriverId`,`IsRequested`,`ZoneModifiedDate`,`QueueTime`,`TourId`,`MeterReading`,`WithPassenger`,`Directions`,`TenantId`,`AuthToken`,`accuracy`,`speed`,`speedAccuracy`,`verticalAccuracyMeters`,`bearing`,`bearingAccuracyDegrees`,`altitude`,`extraInfo`,`onlineTime`,`shiftId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleLocation value) {
        // Nullable boxed fields are checked first and bound as SQL NULL, because bindLong takes a
        // primitive and unboxing a null Long would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // VehicleId, Status and TenantId are read through primitive getters with no null check, so
        // they are always stored as a number.
        stmt.bindLong(2, value.getVehicleId());
        if (value.getLastModifiedDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastModifiedDate());
        }
        // Latitude and longitude are bound as doubles directly; they are read back with getDouble,
        // so the values round-trip unchanged.
        stmt.bindDouble(4, value.getVehLat());
        stmt.bindDouble(5, value.getVehLong());
        if (value.getZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getZoneId());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDriverId());
        }
        // A non-null boolean is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp = value.getIsRequested() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getZoneModifiedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZoneModifiedDate());
        }
        if (value.getQueueTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQueueTime());
        }
        if (value.getTourId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTourId());
        }
        stmt.bindDouble(13, value.getMeterReading());
        // WithPassenger is a nullable Boolean with three states: null is stored as NULL, true as 1
        // and false as 0. The intermediate Integer keeps null from being unboxed.
        final Integer _tmp_1;
        if (value.getWithPassenger() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getWithPassenger() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // Directions is a float widened to double for binding; reading it back with getFloat
        // narrows it again, and because a float-to-double-to-float conversion is exact, the stored
        // value round-trips.
        stmt.bindDouble(15, value.getDirections());
        stmt.bindLong(16, value.getTenantId());
        if (value.getAuthToken() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuthToken());
        }
        // The Float sensor fields from accuracy through bearingAccuracyDegrees are widened to
        // double when bound. Each null check keeps a missing reading as NULL instead of turning it
        // into 0.0.
        if (value.getAccuracy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getAccuracy());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getSpeed());
        }
        if (value.getSpeedAccuracy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getSpeedAccuracy());
        }
        if (value.getVerticalAccuracyMeters() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getVerticalAccuracyMeters());
        }
        if (value.getBearing() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getBearing());
        }
        if (value.getBearingAccuracyDegrees() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getBearingAccuracyDegrees());
        }
        if (value.getAltitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getAltitude());
        }
        if (value.getExtraInfo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getExtraInfo());
        }
        // onlineTime and shiftId are nullable Longs, so they are bound with bindLong only when
        // present; a value above Integer.MAX_VALUE fits because SQLite integers are 64-bit.
        if (value.getOnlineTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOnlineTime());
        }
        if (value.getShiftId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getShiftId());
        }
      }
    };
    // Used by deleteVehicleLocationList, which runs this statement once per element of the list.
    this.__deletionAdapterOfVehicleLocation = new EntityDeletionOrUpdateAdapter<VehicleLocation>(__db) {
      @Override
      public String createQuery() {
        // Matching uses only the primary key. An object with a null id binds NULL here, and
        // because `id = NULL` is never true in SQL, that object deletes nothing.
        return "DELETE FROM `VehicleLocation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Used by updateVehicleLocationList; each object in the list produces one execution of this
    // statement.
    this.__updateAdapterOfVehicleLocation = new EntityDeletionOrUpdateAdapter<VehicleLocation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw. Because the caller
        // runs inside a transaction, the exception also keeps earlier rows of the same list from
        // being committed. Placeholders 1 to 27 follow the insert's column order, and placeholder
        // 28 is the WHERE id.
        return "UPDATE OR ABORT `VehicleLocation` SET `id` = ?,`VehicleId` = ?,`LastModifiedDate` = ?,`VehLat` = ?,`VehLong` = ?,`ZoneId` = ?,`Status` = ?,`DriverId` = ?,`IsRequested` = ?,`ZoneModifiedDate` = ?,`QueueTime` = ?,`TourId` = ?,`MeterReading` = ?,`WithPassenger` = ?,`Directions` = ?,`TenantId` = ?,`AuthToken` = ?,`accuracy` = ?,`speed` = ?,`speedAccuracy` = ?,`verticalAccuracyMeters` = ?,`bearing` = ?,`bearingAccuracyDegrees` = ?,`altitude` = ?,`extraInfo` = ?,`onlineTime` = ?,`shiftId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleLocation value) {
        // Positions 1 to 27 are bound exactly as in the insert adapter, so changing a column in
        // one adapter requires the same change in the other.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getVehicleId());
        if (value.getLastModifiedDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastModifiedDate());
        }
        stmt.bindDouble(4, value.getVehLat());
        stmt.bindDouble(5, value.getVehLong());
        if (value.getZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getZoneId());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDriverId());
        }
        final int _tmp = value.getIsRequested() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getZoneModifiedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZoneModifiedDate());
        }
        if (value.getQueueTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQueueTime());
        }
        if (value.getTourId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTourId());
        }
        stmt.bindDouble(13, value.getMeterReading());
        final Integer _tmp_1;
        if (value.getWithPassenger() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getWithPassenger() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        stmt.bindDouble(15, value.getDirections());
        stmt.bindLong(16, value.getTenantId());
        if (value.getAuthToken() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuthToken());
        }
        if (value.getAccuracy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getAccuracy());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getSpeed());
        }
        if (value.getSpeedAccuracy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getSpeedAccuracy());
        }
        if (value.getVerticalAccuracyMeters() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getVerticalAccuracyMeters());
        }
        if (value.getBearing() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getBearing());
        }
        if (value.getBearingAccuracyDegrees() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getBearingAccuracyDegrees());
        }
        if (value.getAltitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getAltitude());
        }
        if (value.getExtraInfo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getExtraInfo());
        }
        if (value.getOnlineTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOnlineTime());
        }
        if (value.getShiftId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getShiftId());
        }
        // The id is bound a second time for the WHERE clause. With a null id the clause becomes
        // `id = NULL`, which matches no row, so the update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getId());
        }
      }
    };
  }

  // Inserts or replaces a single row. begin, setTransactionSuccessful and endTransaction must stay
  // in this order: if insert throws, the success flag is never set and endTransaction rolls the
  // write back.
  @Override
  public void addVehicleLocation(final VehicleLocation vehicleLocation) {
    // Throws if called while a coroutine-suspending transaction is active on this database,
    // because blocking work must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object's 27 fields through the insertion adapter's bind and executes the
      // insert-or-replace statement.
      __insertionAdapterOfVehicleLocation.insert(vehicleLocation);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether it commits or rolls back.
      __db.endTransaction();
    }
  }

  // Deletes every row whose id matches an element of the list, all in one transaction: either
  // every delete is committed or none is. An empty list opens and commits a transaction that
  // changes nothing.
  @Override
  public void deleteVehicleLocationList(final List<VehicleLocation> vehicleLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete once per element and returns the number of
      // affected rows, which this method discards.
      __deletionAdapterOfVehicleLocation.handleMultiple(vehicleLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies a full-row update for each element under one transaction, so a failure on any element
  // rolls back the updates already applied to earlier elements in the same call.
  @Override
  public void updateVehicleLocationList(final List<VehicleLocation> vehicleLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose id matches no row are skipped without error, because an UPDATE that affects
      // zero rows still succeeds.
      __updateAdapterOfVehicleLocation.handleMultiple(vehicleLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass implementation of this method inside a transaction opened here. Any
  // begin/end pairs made by the DAO methods it calls nest inside this outer transaction, so their
  // writes commit together or not at all. Unlike the other write methods, it does not call
  // assertNotSuspendingTransaction first.
  @Override
  public void deleteInTransaction(final List<VehicleLocation> vehicleLocations) {
    __db.beginTransaction();
    try {
      // The work itself is done in the abstract DAO; this override only adds the surrounding
      // transaction and commits it if the call returns normally.
      super.deleteInTransaction(vehicleLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the table as new VehicleLocation objects in cursor order. An empty table
  // yields an empty list, never null.
  @Override
  public List<VehicleLocation> getVehicleLocationList() {
    final String _sql = "SELECT * FROM VehicleLocation";
    // Takes a query from Room's pool with zero bind arguments; it must be released in finally so
    // the pooled object can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory first, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastModifiedDate");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "VehLat");
      final int _cursorIndexOfVehLong = CursorUtil.getColumnIndexOrThrow(_cursor, "VehLong");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ZoneId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverId");
      final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRequested");
      final int _cursorIndexOfZoneModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ZoneModifiedDate");
      final int _cursorIndexOfQueueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "QueueTime");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterReading");
      final int _cursorIndexOfWithPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "WithPassenger");
      final int _cursorIndexOfDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "Directions");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "TenantId");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthToken");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "speedAccuracy");
      final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "bearingAccuracyDegrees");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
      final int _cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineTime");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
      // The list is sized to the row count up front, so adding rows in the loop does not grow it.
      final List<VehicleLocation> _result = new ArrayList<VehicleLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleLocation _item;
        final Long _tmpId;
        // isNull is checked before getLong because getLong returns a primitive and cannot express
        // NULL; without the check a NULL id would come back as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpVehicleId;
        // Primitive columns are read without a null check, matching the write side, which never
        // stores NULL in them.
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        final double _tmpVehLat;
        _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        final double _tmpVehLong;
        _tmpVehLong = _cursor.getDouble(_cursorIndexOfVehLong);
        final Integer _tmpZoneId;
        if (_cursor.isNull(_cursorIndexOfZoneId)) {
          _tmpZoneId = null;
        } else {
          _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Integer _tmpDriverId;
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _tmpDriverId = null;
        } else {
          _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        }
        final boolean _tmpIsRequested;
        final int _tmp;
        // Any nonzero integer counts as true, for example 1 and 2 both become true and only 0
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsRequested);
        _tmpIsRequested = _tmp != 0;
        final String _tmpZoneModifiedDate;
        if (_cursor.isNull(_cursorIndexOfZoneModifiedDate)) {
          _tmpZoneModifiedDate = null;
        } else {
          _tmpZoneModifiedDate = _cursor.getString(_cursorIndexOfZoneModifiedDate);
        }
        final String _tmpQueueTime;
        if (_cursor.isNull(_cursorIndexOfQueueTime)) {
          _tmpQueueTime = null;
        } else {
          _tmpQueueTime = _cursor.getString(_cursorIndexOfQueueTime);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final double _tmpMeterReading;
        _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        final Boolean _tmpWithPassenger;
        final Integer _tmp_1;
        // A NULL WithPassenger column gives a null Boolean, so the three states written by the
        // adapters (NULL, 1, 0) come back as null, true and false.
        if (_cursor.isNull(_cursorIndexOfWithPassenger)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWithPassenger);
        }
        if (_tmp_1 == null) {
          _tmpWithPassenger = null;
        } else {
          _tmpWithPassenger = _tmp_1 != 0;
        }
        final float _tmpDirections;
        // Read as float even though it was bound with bindDouble; this matches the float type the
        // constructor takes for Directions.
        _tmpDirections = _cursor.getFloat(_cursorIndexOfDirections);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        final String _tmpAuthToken;
        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        }
        final Float _tmpAccuracy;
        // The sensor fields are nullable Floats and are read with getFloat only when the column is
        // not NULL, so a missing reading stays null rather than becoming 0.0.
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        }
        final Float _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        final Float _tmpSpeedAccuracy;
        if (_cursor.isNull(_cursorIndexOfSpeedAccuracy)) {
          _tmpSpeedAccuracy = null;
        } else {
          _tmpSpeedAccuracy = _cursor.getFloat(_cursorIndexOfSpeedAccuracy);
        }
        final Float _tmpVerticalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfVerticalAccuracyMeters)) {
          _tmpVerticalAccuracyMeters = null;
        } else {
          _tmpVerticalAccuracyMeters = _cursor.getFloat(_cursorIndexOfVerticalAccuracyMeters);
        }
        final Float _tmpBearing;
        if (_cursor.isNull(_cursorIndexOfBearing)) {
          _tmpBearing = null;
        } else {
          _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        }
        final Float _tmpBearingAccuracyDegrees;
        if (_cursor.isNull(_cursorIndexOfBearingAccuracyDegrees)) {
          _tmpBearingAccuracyDegrees = null;
        } else {
          _tmpBearingAccuracyDegrees = _cursor.getFloat(_cursorIndexOfBearingAccuracyDegrees);
        }
        // Altitude is the one sensor field kept as a Double, so it is read with getDouble and
        // keeps full precision.
        final Double _tmpAltitude;
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpAltitude = null;
        } else {
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        }
        final String _tmpExtraInfo;
        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        }
        final Long _tmpOnlineTime;
        if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
          _tmpOnlineTime = null;
        } else {
          _tmpOnlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
        }
        final Long _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getLong(_cursorIndexOfShiftId);
        }
        // Arguments are passed in the same order as the insert column list. Reordering them would
        // silently put values into the wrong fields wherever the types happen to match.
        _item = new VehicleLocation(_tmpId,_tmpVehicleId,_tmpLastModifiedDate,_tmpVehLat,_tmpVehLong,_tmpZoneId,_tmpStatus,_tmpDriverId,_tmpIsRequested,_tmpZoneModifiedDate,_tmpQueueTime,_tmpTourId,_tmpMeterReading,_tmpWithPassenger,_tmpDirections,_tmpTenantId,_tmpAuthToken,_tmpAccuracy,_tmpSpeed,_tmpSpeedAccuracy,_tmpVerticalAccuracyMeters,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAltitude,_tmpExtraInfo,_tmpOnlineTime,_tmpShiftId);
        _result.add(_item);
      }
      // Returning inside try still runs the finally block, so the cursor is closed and the query
      // released before the caller receives the list.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the statement is not returned
      // to the pool while a cursor still uses it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose TourId column equals the tempId argument, using the same row-to-object
  // conversion as getVehicleLocationList. No matching rows gives an empty list.
  @Override
  public List<VehicleLocation> getVehicleLocationByTempId(final int tempId) {
    // The argument is compared with TourId. Rows whose TourId is NULL never match, because NULL =
    // ? is not true in SQL.
    final String _sql = "SELECT * FROM VehicleLocation WHERE TourId= ?";
    // Acquired with one argument slot, which must match the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int parameter is widened to long for binding; for example, tempId 42 is bound as 42L and
    // matches a stored TourId of 42.
    _statement.bindLong(_argIndex, tempId);
    __db.assertNotSuspendingTransaction();
    // Runs the filtered query without copying the cursor and without a cancellation signal, the
    // same way the unfiltered query does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastModifiedDate");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "VehLat");
      final int _cursorIndexOfVehLong = CursorUtil.getColumnIndexOrThrow(_cursor, "VehLong");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ZoneId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverId");
      final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRequested");
      final int _cursorIndexOfZoneModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ZoneModifiedDate");
      final int _cursorIndexOfQueueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "QueueTime");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterReading");
      final int _cursorIndexOfWithPassenger = CursorUtil.getColumnIndexOrThrow(_cursor, "WithPassenger");
      final int _cursorIndexOfDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "Directions");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "TenantId");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthToken");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "speedAccuracy");
      final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "bearingAccuracyDegrees");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInfo");
      final int _cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineTime");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftId");
      // Presized to the number of matching rows, which is zero when no row has this TourId.
      final List<VehicleLocation> _result = new ArrayList<VehicleLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleLocation _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        final double _tmpVehLat;
        _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        final double _tmpVehLong;
        _tmpVehLong = _cursor.getDouble(_cursorIndexOfVehLong);
        final Integer _tmpZoneId;
        if (_cursor.isNull(_cursorIndexOfZoneId)) {
          _tmpZoneId = null;
        } else {
          _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final Integer _tmpDriverId;
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _tmpDriverId = null;
        } else {
          _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        }
        final boolean _tmpIsRequested;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRequested);
        _tmpIsRequested = _tmp != 0;
        final String _tmpZoneModifiedDate;
        if (_cursor.isNull(_cursorIndexOfZoneModifiedDate)) {
          _tmpZoneModifiedDate = null;
        } else {
          _tmpZoneModifiedDate = _cursor.getString(_cursorIndexOfZoneModifiedDate);
        }
        final String _tmpQueueTime;
        if (_cursor.isNull(_cursorIndexOfQueueTime)) {
          _tmpQueueTime = null;
        } else {
          _tmpQueueTime = _cursor.getString(_cursorIndexOfQueueTime);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final double _tmpMeterReading;
        _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        final Boolean _tmpWithPassenger;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWithPassenger)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfWithPassenger);
        }
        // Same three-way mapping as in the unfiltered query, written as a conditional expression:
        // NULL gives null, 0 gives false and any other integer gives true.
        _tmpWithPassenger = _tmp_1 == null ? null : _tmp_1 != 0;
        final float _tmpDirections;
        _tmpDirections = _cursor.getFloat(_cursorIndexOfDirections);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        final String _tmpAuthToken;
        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        }
        final Float _tmpAccuracy;
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _tmpAccuracy = null;
        } else {
          _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        }
        final Float _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        }
        final Float _tmpSpeedAccuracy;
        if (_cursor.isNull(_cursorIndexOfSpeedAccuracy)) {
          _tmpSpeedAccuracy = null;
        } else {
          _tmpSpeedAccuracy = _cursor.getFloat(_cursorIndexOfSpeedAccuracy);
        }
        final Float _tmpVerticalAccuracyMeters;
        if (_cursor.isNull(_cursorIndexOfVerticalAccuracyMeters)) {
          _tmpVerticalAccuracyMeters = null;
        } else {
          _tmpVerticalAccuracyMeters = _cursor.getFloat(_cursorIndexOfVerticalAccuracyMeters);
        }
        final Float _tmpBearing;
        if (_cursor.isNull(_cursorIndexOfBearing)) {
          _tmpBearing = null;
        } else {
          _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        }
        final Float _tmpBearingAccuracyDegrees;
        if (_cursor.isNull(_cursorIndexOfBearingAccuracyDegrees)) {
          _tmpBearingAccuracyDegrees = null;
        } else {
          _tmpBearingAccuracyDegrees = _cursor.getFloat(_cursorIndexOfBearingAccuracyDegrees);
        }
        final Double _tmpAltitude;
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpAltitude = null;
        } else {
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        }
        final String _tmpExtraInfo;
        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        }
        final Long _tmpOnlineTime;
        if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
          _tmpOnlineTime = null;
        } else {
          _tmpOnlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
        }
        final Long _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getLong(_cursorIndexOfShiftId);
        }
        // Built with the same argument order as in getVehicleLocationList, so a change to
        // VehicleLocation's constructor must be made in both query methods.
        _item = new VehicleLocation(_tmpId,_tmpVehicleId,_tmpLastModifiedDate,_tmpVehLat,_tmpVehLong,_tmpZoneId,_tmpStatus,_tmpDriverId,_tmpIsRequested,_tmpZoneModifiedDate,_tmpQueueTime,_tmpTourId,_tmpMeterReading,_tmpWithPassenger,_tmpDirections,_tmpTenantId,_tmpAuthToken,_tmpAccuracy,_tmpSpeed,_tmpSpeedAccuracy,_tmpVerticalAccuracyMeters,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpAltitude,_tmpExtraInfo,_tmpOnlineTime,_tmpShiftId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the unfiltered query: first the cursor, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Every field maps to a built-in SQLite type (integer, real or text), so this DAO declares no
  // type converter classes and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
