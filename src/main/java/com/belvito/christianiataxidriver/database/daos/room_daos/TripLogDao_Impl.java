/*
 * Stores TripLog rows in a Room database and reads them back as TripLog objects. Writes use one
 * insertion adapter and one shared DELETE statement, both built in the constructor and reused. The
 * adapter binds sixteen fields into an INSERT OR REPLACE statement. Each write runs in a
 * transaction that commits only if no exception escapes. Each read acquires a query, runs it
 * through DBUtil.query and looks up the sixteen column positions once. It then builds a TripLog
 * per row, turning NULL cells into null and 0/1 integers into booleans, and closes the cursor and
 * releases the query in a finally block.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suppressing unchecked and deprecation warnings only affects build-time diagnostics for this
 * class; it changes nothing about how the queries run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripLogDao_Impl implements TripLogDao {
  // The database whose connection and transactions every method here uses. Both statement helpers
  // are bound to this same instance, so all reads and writes go through one database.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for a TripLog. Both addTripLog and
  // addTripLogsList go through it, so a change to the column list must be matched in createQuery
  // and in bind, or values land in the wrong columns.
  private final EntityInsertionAdapter<TripLog> __insertionAdapterOfTripLog;

  // Holds the single DELETE statement used by deleteByTourId. Each use must acquire it before
  // binding and release it afterwards, so the cached statement can serve the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTourId;

  // Only stores the database and wires up the two statement helpers. No SQL runs here, so
  // constructing the DAO does not touch the TripLog table.
  public TripLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and a bind method that fills each of the sixteen
    // placeholders from a TripLog, in the order the columns are listed.
    this.__insertionAdapterOfTripLog = new EntityInsertionAdapter<TripLog>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indices below must line up one for one: position 1 is id,
        // 13 is customerId and 16 is IsUpdateOnServer. With OR REPLACE, a new row that clashes
        // with an existing row on a primary key or unique constraint does not raise an error.
        // SQLite deletes the old row and inserts the new one instead.
        return "INSERT OR REPLACE INTO `TripLog` (`id`,`tempId`,`tourId`,`vehLat`,`vehLng`,`pickAddress`,`pickZoneId`,`vehZoneId`,`meterReading`,`status`,`createdDate`,`IsMultiCustomer`,`customerId`,`isManualReach`,`IsTripCurrent`,`IsUpdateOnServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripLog value) {
        // Each nullable field follows the same pattern: a null getter result binds SQL NULL,
        // otherwise the boxed value is unboxed and bound with the matching type. Unboxing without
        // the check would throw a NullPointerException for a null field.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTempId() == null) {
          stmt.bindNull(2);
        } else {
          // tempId, tourId, the two zone ids and status are bound with bindLong. Any Integer value
          // widens to long without loss.
          stmt.bindLong(2, value.getTempId());
        }
        if (value.getTourId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTourId());
        }
        if (value.getVehLat() == null) {
          stmt.bindNull(4);
        } else {
          // Latitude and longitude are bound as REAL with bindDouble, so the column keeps the full
          // double value.
          stmt.bindDouble(4, value.getVehLat());
        }
        if (value.getVehLng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getVehLng());
        }
        if (value.getPickAddress() == null) {
          stmt.bindNull(6);
        } else {
          // Text columns are bound with bindString, so an empty pickAddress is stored as an empty
          // string, while a null one is stored as NULL.
          stmt.bindString(6, value.getPickAddress());
        }
        if (value.getPickZoneId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPickZoneId());
        }
        if (value.getVehZoneId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVehZoneId());
        }
        if (value.getMeterReading() == null) {
          stmt.bindNull(9);
        } else {
          // The meter reading is a Double and is stored as REAL, like the coordinates.
          stmt.bindDouble(9, value.getMeterReading());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          // createdDate is stored as text exactly as the entity holds it; nothing here parses or
          // checks its format.
          stmt.bindString(11, value.getCreatedDate());
        }
        // IsMultiCustomer is a three-state Boolean. Null stays NULL, true becomes 1 and false
        // becomes 0, so the read side can tell an unset flag from a false one.
        final Integer _tmp;
        if (value.getIsMultiCustomer() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsMultiCustomer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        // customerId is a primitive long, so it has no null case and is always bound as an
        // integer.
        stmt.bindLong(13, value.getCustomerId());
        // The last three flags are primitive booleans. Each is always written as 1 or 0, so these
        // columns never receive NULL from this adapter.
        final int _tmp_1;
        _tmp_1 = value.isManualReach() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsTripCurrent() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        // IsUpdateOnServer goes last, at position 16, matching the last column named in
        // createQuery.
        _tmp_3 = value.getIsUpdateOnServer() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
      }
    };
    // The shared statement deletes any row whose tourId or tempId equals the bound value.
    // deleteByTourId fills both placeholders with the same number.
    this.__preparedStmtOfDeleteByTourId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TripLog WHERE tourId = ? or tempId = ?";
        return _query;
      }
    };
  }

  // Inserts one TripLog in its own transaction and returns the row ID that SQLite reports for the
  // inserted row. If binding or the insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the change back. The exception then reaches the caller.
  @Override
  public long addTripLog(final TripLog tripLog) {
    // Refuses to run inside a coroutine-based transaction, where this blocking call could
    // deadlock; Room throws IllegalStateException in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTripLog.insertAndReturnId(tripLog);
      // Marking success before endTransaction is what makes the insert commit. Without it,
      // endTransaction would roll back even an insert that worked.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs whether or not the insert threw, so the transaction is never left open
      // after this method returns.
      __db.endTransaction();
    }
  }

  // Inserts every TripLog in the list in one transaction and returns their row IDs in the same
  // order as the input. One failing element aborts the whole batch, and nothing is committed. An
  // empty list commits an empty transaction and yields an empty list.
  @Override
  public List<Long> addTripLogsList(final List<TripLog> tripLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound with the same adapter and executed in turn. Because of OR REPLACE,
      // two elements that clash on a key leave only the later one in the table, yet both still get
      // an ID in the result.
      List<Long> _result = __insertionAdapterOfTripLog.insertAndReturnIdsList(tripLogs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose tourId or tempId equals the argument. For example, with 42, a row with
  // tourId 42 and another row with tempId 42 are both removed. The count of deleted rows is not
  // returned.
  @Override
  public void deleteByTourId(final long tourId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block.
    // Skipping the release would leave the shared statement marked as in use, and every later call
    // would then prepare a fresh statement instead of reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTourId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // The second placeholder gets the same value, so the tempId branch of the WHERE clause is
    // tested against the same number as the tourId branch.
    _stmt.bindLong(_argIndex, tourId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows; that number is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the delete
      // has either committed or rolled back.
      __preparedStmtOfDeleteByTourId.release(_stmt);
    }
  }

  // Returns every row in the table, one TripLog per row. On an empty table the loop never runs and
  // an empty list, not null, is returned. Without ORDER BY, SQLite gives no guaranteed row order.
  @Override
  public List<TripLog> getAllTripLogs() {
    final String _sql = "SELECT * FROM TripLog";
    // Acquires a pooled query object sized for zero bound arguments. It must be released in the
    // finally block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check comes before the database is touched, so a call from the wrong context fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is never copied first, and null means the query has no
    // cancellation signal. The cursor itself must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a renamed
      // column fails at once instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      // The list is presized to the cursor's row count, so adding the rows never has to grow it.
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      // The cursor starts before the first row, so each pass of moveToNext handles exactly one
      // row, and the loop ends after the last one.
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        // id is read into a Long so that a NULL cell comes back as null rather than as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          // tempId is read with getInt into an Integer, the type the TripLog constructor takes for
          // it, even though the adapter binds it as a long.
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          // Coordinates are read with getDouble, the counterpart of the bindDouble used when
          // writing them.
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          // pickAddress comes back as the stored string; a NULL cell becomes null, and an empty
          // string stays empty.
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          // status is read the same way as the zone ids: NULL gives null, anything else an int.
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        // IsMultiCustomer is decoded in two steps. A NULL cell gives null; otherwise any nonzero
        // integer gives true. A stored 1 reads back as true and a stored 0 as false, and a stored
        // 2 would also read as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        // customerId is read straight into a primitive long with no null check, mirroring the
        // adapter, which always writes it.
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        // The three primitive flags use the same nonzero test without a null check, so each one is
        // always true or false in the result.
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        // Arguments are passed by position, so their order must match the TripLog constructor's
        // parameters exactly. Swapping two Integer arguments would still build but would put each
        // value in the other field.
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // The returned list is a new ArrayList owned by the caller; changing it does not change the
      // table.
      return _result;
    } finally {
      // Closing the cursor in finally means an exception during mapping does not leave it open.
      _cursor.close();
      // Releasing hands the query object back to Room's pool so later reads can reuse it.
      _statement.release();
    }
  }

  // Returns the rows whose tourId equals the argument. A row with a NULL tourId never matches,
  // because a comparison with NULL is not true in SQL. Unlike deleteByTourId, this does not also
  // match on tempId.
  @Override
  public List<TripLog> getTripLogsByTourId(final long tourId) {
    final String _sql = "SELECT * FROM TripLog where tourId = ?";
    // The SQL has one placeholder, so the query is acquired with an argument count of 1. The count
    // must match the number of question marks that are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the single argument goes into position 1.
    _statement.bindLong(_argIndex, tourId);
    // The context check comes after binding but still before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping from here on are the same as in getAllTripLogs; only the SQL
      // differs. A change to the table's columns must therefore be made in every read method.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          // The caller passes tourId as a long, but each returned row carries it as an Integer
          // read with getInt.
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // If no row has that tourId, the loop never runs and an empty list is returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows that are either marked current with a tempId equal to the argument, or that have
  // a tourId equal to it. For example, with 7, a current row with tempId 7 matches and a
  // non-current row with tempId 7 does not. Any row with tourId 7 matches whatever its
  // IsTripCurrent value.
  @Override
  public List<TripLog> getTripLogsByIsCurrentOrTourId(final long tourId) {
    // The parentheses tie the IsTripCurrent test to the tempId test only. IsTripCurrent = 1
    // matches rows the adapter wrote with a true flag, since it stores booleans as 1 or 0.
    final String _sql = "SELECT * FROM TripLog where (IsTripCurrent = 1 and tempId = ?) or tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // The same value goes into both placeholders, so tempId and tourId are both compared with one
    // number.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    // The bound values are now fixed, and the query runs with no cancellation signal, as in the
    // other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // A row that matches both branches of the OR appears once in the list, not twice, since the
      // WHERE clause only filters rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns current rows whose tempId equals the argument. The value passed under the name tourId
  // is compared with the tempId column, not with tourId.
  @Override
  public List<TripLog> getTripLogsByIsCurrentAndTempId(final long tourId) {
    final String _sql = "SELECT * FROM TripLog where IsTripCurrent = 1 and tempId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one placeholder exists, and it receives the argument.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // An empty list comes back when no current row has that tempId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns current rows whose tourId equals the argument. Both conditions must hold, so a
  // non-current row with the same tourId is left out.
  @Override
  public List<TripLog> getTripLogsByIsCurrentAndTourId(final long tourId) {
    final String _sql = "SELECT * FROM TripLog where IsTripCurrent = 1 and tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument fills the tourId placeholder; the IsTripCurrent test is fixed in the SQL text.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // With no current row for that tour, the result is an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose IsUpdateOnServer flag was written as false. The adapter always writes
  // that flag as 0 or 1, so rows inserted through this class are never skipped for having a NULL
  // there.
  @Override
  public List<TripLog> getTripLogsByUpdateOnServer() {
    final String _sql = "SELECT * FROM TripLog where IsUpdateOnServer = 0";
    // The SQL has no placeholders, so the query is acquired with a count of 0 and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // The list holds every unsent row regardless of tour or current flag, in no guaranteed
      // order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every current row sorted by id in ascending order. In SQLite, rows with a NULL id
  // would sort before all others.
  @Override
  public List<TripLog> getTripLogsByIsCurrentAndId() {
    // This query and the one in getTripLogsByTourTempAndId are the only reads here with ORDER BY,
    // so only these two return rows in a defined order.
    final String _sql = "SELECT * FROM TripLog where IsTripCurrent = 1 order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      // The cursor already delivers rows sorted by id, and appending them one by one keeps that
      // order in the list.
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose tempId or tourId equals the argument, sorted by id. Its WHERE clause is the
  // same as the one in deleteByTourId, so it returns exactly the rows that delete would remove.
  @Override
  public List<TripLog> getTripLogsByTourTempAndId(final long tourId) {
    final String _sql = "SELECT * FROM TripLog where tempId = ? or tourId = ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder is the tempId test.
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // The second placeholder, the tourId test, gets the same value.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // A row that matches on both tempId and tourId appears only once in the sorted list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows that are not current, not yet flagged as updated on the server, and have the
  // given tourId; all three conditions must hold. For example, a row with tourId 9, IsTripCurrent
  // 0 and IsUpdateOnServer 1 is left out.
  @Override
  public List<TripLog> getTripLogsByCurrentUpdateServerAndTourId(final long tourId) {
    // Both flag tests compare with 0, which is how the adapter writes a false primitive boolean.
    final String _sql = "SELECT * FROM TripLog where IsTripCurrent = 0 and IsUpdateOnServer = 0 and tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only the tourId is bound; the two flag values are fixed in the SQL text.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same three-part filter as getTripLogsByCurrentUpdateServerAndTourId, but the last
  // test is on tempId, and the argument is bound to that column.
  @Override
  public List<TripLog> getTripLogsByCurrentUpdateServerAndTempId(final long tempId) {
    final String _sql = "SELECT * FROM TripLog where IsTripCurrent = 0 and IsUpdateOnServer = 0 and tempId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tempId argument is a long and is bound as is.
    _statement.bindLong(_argIndex, tempId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // Rows that match on tourId but not on tempId are not included here.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes two ints and binds them separately: tempId goes into the flagged branch and tourId into
  // the unflagged one. For example, with tempId 3 and tourId 8, a current, unsent row with tempId
  // 3 matches. Any row with tourId 8 matches whatever its flags.
  @Override
  public List<TripLog> getTripLogsByCurrentServerTempOrTourId(final int tempId, final int tourId) {
    // The parentheses keep both flag tests inside the tempId branch. The tourId branch after the
    // OR applies no flag test at all.
    final String _sql = "SELECT * FROM TripLog where (IsTripCurrent = 1 and IsUpdateOnServer = 0 and tempId = ?) or tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // bindLong widens the int argument to long, so no value is lost.
    _statement.bindLong(_argIndex, tempId);
    _argIndex = 2;
    // tourId fills the second placeholder; unlike the single-argument queries, the two
    // placeholders may get different values here.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehLng");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickZoneId");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "meterReading");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfIsMultiCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMultiCustomer");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsManualReach = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualReach");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final List<TripLog> _result = new ArrayList<TripLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getInt(_cursorIndexOfTempId);
        }
        final Integer _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        }
        final Double _tmpVehLat;
        if (_cursor.isNull(_cursorIndexOfVehLat)) {
          _tmpVehLat = null;
        } else {
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        }
        final Double _tmpVehLng;
        if (_cursor.isNull(_cursorIndexOfVehLng)) {
          _tmpVehLng = null;
        } else {
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        }
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final Double _tmpMeterReading;
        if (_cursor.isNull(_cursorIndexOfMeterReading)) {
          _tmpMeterReading = null;
        } else {
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        }
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final Boolean _tmpIsMultiCustomer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMultiCustomer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMultiCustomer);
        }
        if (_tmp == null) {
          _tmpIsMultiCustomer = null;
        } else {
          _tmpIsMultiCustomer = _tmp != 0;
        }
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsManualReach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualReach);
        _tmpIsManualReach = _tmp_1 != 0;
        final boolean _tmpIsTripCurrent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_2 != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_3 != 0;
        _item = new TripLog(_tmpId,_tmpTempId,_tmpTourId,_tmpVehLat,_tmpVehLng,_tmpPickAddress,_tmpPickZoneId,_tmpVehZoneId,_tmpMeterReading,_tmpStatus,_tmpCreatedDate,_tmpIsMultiCustomer,_tmpCustomerId,_tmpIsManualReach,_tmpIsTripCurrent,_tmpIsUpdateOnServer);
        _result.add(_item);
      }
      // Each row appears once even if it satisfies both branches of the OR.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters: every field maps directly to INTEGER, REAL or
  // TEXT through the bind and get calls above. Collections.emptyList returns an immutable list, so
  // a caller cannot add to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
