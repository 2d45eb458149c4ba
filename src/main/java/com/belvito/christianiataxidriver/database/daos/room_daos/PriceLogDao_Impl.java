/*
 * Implements the PriceLog data-access interface on top of a Room database by mapping PriceLog
 * objects to and from the 21 columns of the PriceLog table. The constructor builds three write
 * helpers once: an insert binder that writes every field, a delete binder keyed on id, and a
 * reusable statement that deletes by TourId. Each write opens its own transaction and marks it
 * successful only after the statement returns. Each read binds its arguments to a pooled query and
 * then either rebuilds PriceLog objects column by column or reads one aggregate value. It then
 * closes the cursor and releases the query in a finally block. Every query and write runs
 * synchronously on the caller's thread.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database reference and three statement helpers, all set in the constructor and never
 * reassigned. Every SQL string and every cursor lookup names columns literally, so they must match
 * the PriceLog table exactly. A renamed column makes getColumnIndexOrThrow fail when a read runs,
 * not when the class is built.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceLogDao_Impl implements PriceLogDao {
  // The database that every helper and query in this class runs against. It supplies the
  // transactions used by the write methods and the suspending-transaction check made at the start
  // of every query and write.
  private final RoomDatabase __db;

  // Binds and runs the INSERT OR REPLACE statement for both insert methods, so single and batch
  // inserts share one column order and one null policy.
  private final EntityInsertionAdapter<PriceLog> __insertionAdapterOfPriceLog;

  // Deletes one row matched on its id column only; every other field of the passed PriceLog is
  // ignored when choosing the row.
  private final EntityDeletionOrUpdateAdapter<PriceLog> __deletionAdapterOfPriceLog;

  // Reusable statement that removes every log of one tour. Each use must acquire it, bind the tour
  // id, execute, and then release it, in that order, as deletePriceLogByTourId does.
  private final SharedSQLiteStatement __preparedStmtOfDeletePriceLogByTourId;

  // Wires the three helpers to the given database. The anonymous classes below only supply query
  // text and binding code; the helpers use them when a write method calls in.
  public PriceLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceLog = new EntityInsertionAdapter<PriceLog>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are positional: the Nth ? takes the Nth listed column, so bind must use
        // index 1 for id through index 21 for FareType. OR REPLACE makes SQLite delete any
        // existing row that would break a uniqueness constraint before inserting. Re-inserting a
        // log whose unique key is already stored therefore overwrites that row instead of
        // throwing.
        return "INSERT OR REPLACE INTO `PriceLog` (`id`,`TourId`,`StartTime`,`EndTime`,`StartKm`,`EndKm`,`KmPrice`,`TimePrice`,`ActionPerformed`,`BreakPointId`,`PriceTypeId`,`PriceCategoryId`,`FareTypeId`,`KmPriceCalculated`,`TimePriceCalculated`,`PriceCalculated`,`DateCreated`,`IsTripCurrent`,`IsUpdateOnServer`,`VehicleSeatingCapacity`,`FareType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one PriceLog into the statement in column-list order. Every nullable boxed field
      // gets a null check, and an explicit bindNull when absent. Booleans are turned into 0 or 1,
      // and the double columns are bound without any null branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, PriceLog value) {
        // The null check must come before bindLong, because bindLong takes a primitive long and
        // unboxing a null Long would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTourId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTourId());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          // Times are stored as whatever text the getter returns. Nothing here parses or checks
          // the format, so any later ordering or comparison of times depends on the text the
          // caller chose.
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        // StartKm, EndKm, KmPrice and TimePrice have no null branch. Each getter must yield a
        // number, and the column always receives a REAL value from this binder.
        stmt.bindDouble(5, value.getStartKm());
        stmt.bindDouble(6, value.getEndKm());
        stmt.bindDouble(7, value.getKmPrice());
        stmt.bindDouble(8, value.getTimePrice());
        // Integer-valued fields widen to long for bindLong, and the readers below narrow them back
        // with getInt. Values that started as Integer round-trip unchanged.
        if (value.getActionPerformed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getActionPerformed());
        }
        if (value.getBreakPointId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getBreakPointId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPriceTypeId());
        }
        if (value.getPriceCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPriceCategoryId());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getFareTypeId());
        }
        // The three calculated amounts are bound unconditionally, like the distances. This matters
        // to the SUM queries further down: every row written here contributes a number to them,
        // never NULL.
        stmt.bindDouble(14, value.getKmPriceCalculated());
        stmt.bindDouble(15, value.getTimePriceCalculated());
        stmt.bindDouble(16, value.getPriceCalculated());
        if (value.getDateCreated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDateCreated());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Readers
        // turn any non-zero value back into true, and getPriceLogByIsUpdatedOnServer filters on
        // the literal 0.
        final int _tmp;
        _tmp = value.getIsTripCurrent() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsUpdateOnServer() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        // Seating capacity and FareType are nullable and follow the same bindNull-or-bindLong rule
        // as the id columns.
        if (value.getVehicleSeatingCapacity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getVehicleSeatingCapacity());
        }
        if (value.getFareType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getFareType());
        }
      }
    };
    // Delete binder used by deletePriceLog; it fills the single placeholder of its query with the
    // log's id.
    this.__deletionAdapterOfPriceLog = new EntityDeletionOrUpdateAdapter<PriceLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PriceLog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceLog value) {
        // If the log's id is null, NULL is bound, and the SQL test id = NULL is never true. No row
        // is deleted in that case and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeletePriceLogByTourId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every log whose TourId equals the bound value in a single statement. Zero
        // matching rows is not an error.
        final String _query = "DELETE FROM PriceLog WHERE TourId = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one log and returns the row id SQLite assigned, boxed as a Long. If the
  // insert throws, endTransaction in the finally block rolls back and the exception reaches the
  // caller.
  @Override
  public Long insertPriceLogObject(final PriceLog priceLog) {
    // Throws when called from inside a suspending Room transaction, where this blocking call is
    // not allowed. The same check appears first in every write and right before each query in the
    // read methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfPriceLog.insertAndReturnId(priceLog);
      // Must run after the insert and before endTransaction. Without it, endTransaction would roll
      // the insert back even though no exception occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction, so either every row is written or, if any
  // insert throws, none is kept. Returned ids follow the order of the input list, so the id at
  // position i belongs to priceLogs at position i.
  @Override
  public List<Long> insertPriceLogsList(final List<PriceLog> priceLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPriceLog.insertAndReturnIdsList(priceLogs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the log's id, inside its own transaction. The affected-row
  // count from handle is discarded, so a log with no stored row gives no error and no signal.
  @Override
  public void deletePriceLog(final PriceLog priceLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPriceLog.handle(priceLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes all logs of one tour. For example, with three logs stored under TourId 42, calling
  // this with 42 deletes all three in one statement.
  @Override
  public void deletePriceLogByTourId(final long tourId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is checked out and bound before the transaction starts, and the finally
    // block gives it back after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePriceLogByTourId.acquire();
    int _argIndex = 1;
    // Binding happens before beginTransaction. If binding failed, no transaction would have been
    // opened, and there would be none left to close.
    _stmt.bindLong(_argIndex, tourId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and even when the delete throws, so the shared statement
      // can be handed out again to the next call.
      __preparedStmtOfDeletePriceLogByTourId.release(_stmt);
    }
  }

  // Returns every log of the tour as a new list, in whatever order SQLite yields, since the query
  // has no ORDER BY. A tour with no logs gives an empty list, never null.
  @Override
  public List<PriceLog> getPriceLogsByTourId(final long tourId) {
    final String _sql = "SELECT * FROM PriceLog where TourId = ?";
    // The second argument to acquire is the number of ? placeholders. It must equal the number of
    // bind calls that follow, or the query runs with an unbound parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. Everything after this point sits inside try, so the
    // cursor is closed and the pooled query released even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. With SELECT * the positions
      // follow the table layout, and a missing column throws here rather than yielding misplaced
      // values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "StartKm");
      final int _cursorIndexOfEndKm = CursorUtil.getColumnIndexOrThrow(_cursor, "EndKm");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfActionPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionPerformed");
      final int _cursorIndexOfBreakPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "BreakPointId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfKmPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPriceCalculated");
      final int _cursorIndexOfTimePriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePriceCalculated");
      final int _cursorIndexOfPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCalculated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "DateCreated");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final int _cursorIndexOfVehicleSeatingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleSeatingCapacity");
      final int _cursorIndexOfFareType = CursorUtil.getColumnIndexOrThrow(_cursor, "FareType");
      // getCount only presizes the list. Rows are added one per successful moveToNext, and the
      // loop ends after the last row.
      final List<PriceLog> _result = new ArrayList<PriceLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceLog _item;
        final Long _tmpId;
        // Each nullable column is tested with isNull before it is read, and the boxed result keeps
        // the null. A plain read of a NULL column does not report the absence.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final double _tmpStartKm;
        // The primitive columns are read without an isNull check, so the rebuilt PriceLog always
        // holds a number in these fields.
        _tmpStartKm = _cursor.getDouble(_cursorIndexOfStartKm);
        final double _tmpEndKm;
        _tmpEndKm = _cursor.getDouble(_cursorIndexOfEndKm);
        final double _tmpKmPrice;
        _tmpKmPrice = _cursor.getDouble(_cursorIndexOfKmPrice);
        final double _tmpTimePrice;
        _tmpTimePrice = _cursor.getDouble(_cursorIndexOfTimePrice);
        final Integer _tmpActionPerformed;
        if (_cursor.isNull(_cursorIndexOfActionPerformed)) {
          _tmpActionPerformed = null;
        } else {
          // Integer columns are read with getInt, matching the Integer fields the binder widened
          // to long on the way in.
          _tmpActionPerformed = _cursor.getInt(_cursorIndexOfActionPerformed);
        }
        final Integer _tmpBreakPointId;
        if (_cursor.isNull(_cursorIndexOfBreakPointId)) {
          _tmpBreakPointId = null;
        } else {
          _tmpBreakPointId = _cursor.getInt(_cursorIndexOfBreakPointId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final double _tmpKmPriceCalculated;
        _tmpKmPriceCalculated = _cursor.getDouble(_cursorIndexOfKmPriceCalculated);
        final double _tmpTimePriceCalculated;
        _tmpTimePriceCalculated = _cursor.getDouble(_cursorIndexOfTimePriceCalculated);
        final double _tmpPriceCalculated;
        _tmpPriceCalculated = _cursor.getDouble(_cursorIndexOfPriceCalculated);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final boolean _tmpIsTripCurrent;
        final int _tmp;
        // Any non-zero stored value counts as true, which matches the 1 that the insert binder
        // writes for true.
        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_1 != 0;
        final Integer _tmpVehicleSeatingCapacity;
        if (_cursor.isNull(_cursorIndexOfVehicleSeatingCapacity)) {
          _tmpVehicleSeatingCapacity = null;
        } else {
          _tmpVehicleSeatingCapacity = _cursor.getInt(_cursorIndexOfVehicleSeatingCapacity);
        }
        final Integer _tmpFareType;
        if (_cursor.isNull(_cursorIndexOfFareType)) {
          _tmpFareType = null;
        } else {
          _tmpFareType = _cursor.getInt(_cursorIndexOfFareType);
        }
        // Constructor arguments follow the same column order as the INSERT list. Swapping two
        // arguments of the same type on either side would compile and silently exchange their
        // values.
        _item = new PriceLog(_tmpId,_tmpTourId,_tmpStartTime,_tmpEndTime,_tmpStartKm,_tmpEndKm,_tmpKmPrice,_tmpTimePrice,_tmpActionPerformed,_tmpBreakPointId,_tmpPriceTypeId,_tmpPriceCategoryId,_tmpFareTypeId,_tmpKmPriceCalculated,_tmpTimePriceCalculated,_tmpPriceCalculated,_tmpDateCreated,_tmpIsTripCurrent,_tmpIsUpdateOnServer,_tmpVehicleSeatingCapacity,_tmpFareType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row of the tour: a tour with three logs gives 3, and a tour with none gives 0.
  // count(*) without GROUP BY always returns exactly one row, so the else branch only covers an
  // empty cursor.
  @Override
  public int getPriceLogCountByTourId(final long tourId) {
    final String _sql = "SELECT count(*) FROM PriceLog where TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns logs whose TourId equals either argument, merged into one list. With tourId 42 and
  // tempId 7 it returns the rows of both 42 and 7. If both arguments are 42, each row appears
  // once, because OR tests each row a single time.
  @Override
  public List<PriceLog> getPriceLogByTourAndTempId(final long tourId, final long tempId) {
    final String _sql = "SELECT * FROM PriceLog where TourId = ? or TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // tempId fills the first placeholder and tourId the second. The two tests are joined by OR, so
    // their order does not change which rows match.
    _statement.bindLong(_argIndex, tempId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "StartKm");
      final int _cursorIndexOfEndKm = CursorUtil.getColumnIndexOrThrow(_cursor, "EndKm");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfActionPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionPerformed");
      final int _cursorIndexOfBreakPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "BreakPointId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfKmPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPriceCalculated");
      final int _cursorIndexOfTimePriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePriceCalculated");
      final int _cursorIndexOfPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCalculated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "DateCreated");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final int _cursorIndexOfVehicleSeatingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleSeatingCapacity");
      final int _cursorIndexOfFareType = CursorUtil.getColumnIndexOrThrow(_cursor, "FareType");
      final List<PriceLog> _result = new ArrayList<PriceLog>(_cursor.getCount());
      // Same row mapping as in getPriceLogsByTourId. A column change must be made in each copy of
      // this mapping in the class, and in the INSERT binder as well.
      while (_cursor.moveToNext()) {
        final PriceLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final double _tmpStartKm;
        _tmpStartKm = _cursor.getDouble(_cursorIndexOfStartKm);
        final double _tmpEndKm;
        _tmpEndKm = _cursor.getDouble(_cursorIndexOfEndKm);
        final double _tmpKmPrice;
        _tmpKmPrice = _cursor.getDouble(_cursorIndexOfKmPrice);
        final double _tmpTimePrice;
        _tmpTimePrice = _cursor.getDouble(_cursorIndexOfTimePrice);
        final Integer _tmpActionPerformed;
        if (_cursor.isNull(_cursorIndexOfActionPerformed)) {
          _tmpActionPerformed = null;
        } else {
          _tmpActionPerformed = _cursor.getInt(_cursorIndexOfActionPerformed);
        }
        final Integer _tmpBreakPointId;
        if (_cursor.isNull(_cursorIndexOfBreakPointId)) {
          _tmpBreakPointId = null;
        } else {
          _tmpBreakPointId = _cursor.getInt(_cursorIndexOfBreakPointId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final double _tmpKmPriceCalculated;
        _tmpKmPriceCalculated = _cursor.getDouble(_cursorIndexOfKmPriceCalculated);
        final double _tmpTimePriceCalculated;
        _tmpTimePriceCalculated = _cursor.getDouble(_cursorIndexOfTimePriceCalculated);
        final double _tmpPriceCalculated;
        _tmpPriceCalculated = _cursor.getDouble(_cursorIndexOfPriceCalculated);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final boolean _tmpIsTripCurrent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_1 != 0;
        final Integer _tmpVehicleSeatingCapacity;
        if (_cursor.isNull(_cursorIndexOfVehicleSeatingCapacity)) {
          _tmpVehicleSeatingCapacity = null;
        } else {
          _tmpVehicleSeatingCapacity = _cursor.getInt(_cursorIndexOfVehicleSeatingCapacity);
        }
        final Integer _tmpFareType;
        if (_cursor.isNull(_cursorIndexOfFareType)) {
          _tmpFareType = null;
        } else {
          _tmpFareType = _cursor.getInt(_cursorIndexOfFareType);
        }
        _item = new PriceLog(_tmpId,_tmpTourId,_tmpStartTime,_tmpEndTime,_tmpStartKm,_tmpEndKm,_tmpKmPrice,_tmpTimePrice,_tmpActionPerformed,_tmpBreakPointId,_tmpPriceTypeId,_tmpPriceCategoryId,_tmpFareTypeId,_tmpKmPriceCalculated,_tmpTimePriceCalculated,_tmpPriceCalculated,_tmpDateCreated,_tmpIsTripCurrent,_tmpIsUpdateOnServer,_tmpVehicleSeatingCapacity,_tmpFareType);
        // Rows of the two tour ids may be interleaved, because the query imposes no order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns logs from all tours whose IsUpdateOnServer column is stored as 0, meaning the flag was
  // false when they were inserted. An empty list means every stored log has the flag set.
  @Override
  public List<PriceLog> getPriceLogByIsUpdatedOnServer() {
    final String _sql = "SELECT * FROM PriceLog where IsUpdateOnServer = 0";
    // No argument is bound here, so the placeholder count passed to acquire is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "StartKm");
      final int _cursorIndexOfEndKm = CursorUtil.getColumnIndexOrThrow(_cursor, "EndKm");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfActionPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionPerformed");
      final int _cursorIndexOfBreakPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "BreakPointId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfKmPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPriceCalculated");
      final int _cursorIndexOfTimePriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePriceCalculated");
      final int _cursorIndexOfPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCalculated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "DateCreated");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final int _cursorIndexOfVehicleSeatingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleSeatingCapacity");
      final int _cursorIndexOfFareType = CursorUtil.getColumnIndexOrThrow(_cursor, "FareType");
      final List<PriceLog> _result = new ArrayList<PriceLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceLog _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final double _tmpStartKm;
        _tmpStartKm = _cursor.getDouble(_cursorIndexOfStartKm);
        final double _tmpEndKm;
        _tmpEndKm = _cursor.getDouble(_cursorIndexOfEndKm);
        final double _tmpKmPrice;
        _tmpKmPrice = _cursor.getDouble(_cursorIndexOfKmPrice);
        final double _tmpTimePrice;
        _tmpTimePrice = _cursor.getDouble(_cursorIndexOfTimePrice);
        final Integer _tmpActionPerformed;
        if (_cursor.isNull(_cursorIndexOfActionPerformed)) {
          _tmpActionPerformed = null;
        } else {
          _tmpActionPerformed = _cursor.getInt(_cursorIndexOfActionPerformed);
        }
        final Integer _tmpBreakPointId;
        if (_cursor.isNull(_cursorIndexOfBreakPointId)) {
          _tmpBreakPointId = null;
        } else {
          _tmpBreakPointId = _cursor.getInt(_cursorIndexOfBreakPointId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final double _tmpKmPriceCalculated;
        _tmpKmPriceCalculated = _cursor.getDouble(_cursorIndexOfKmPriceCalculated);
        final double _tmpTimePriceCalculated;
        _tmpTimePriceCalculated = _cursor.getDouble(_cursorIndexOfTimePriceCalculated);
        final double _tmpPriceCalculated;
        _tmpPriceCalculated = _cursor.getDouble(_cursorIndexOfPriceCalculated);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final boolean _tmpIsTripCurrent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        // Every row selected by this query maps to false here, because the WHERE clause kept only
        // rows stored with 0.
        _tmpIsUpdateOnServer = _tmp_1 != 0;
        final Integer _tmpVehicleSeatingCapacity;
        if (_cursor.isNull(_cursorIndexOfVehicleSeatingCapacity)) {
          _tmpVehicleSeatingCapacity = null;
        } else {
          _tmpVehicleSeatingCapacity = _cursor.getInt(_cursorIndexOfVehicleSeatingCapacity);
        }
        final Integer _tmpFareType;
        if (_cursor.isNull(_cursorIndexOfFareType)) {
          _tmpFareType = null;
        } else {
          _tmpFareType = _cursor.getInt(_cursorIndexOfFareType);
        }
        _item = new PriceLog(_tmpId,_tmpTourId,_tmpStartTime,_tmpEndTime,_tmpStartKm,_tmpEndKm,_tmpKmPrice,_tmpTimePrice,_tmpActionPerformed,_tmpBreakPointId,_tmpPriceTypeId,_tmpPriceCategoryId,_tmpFareTypeId,_tmpKmPriceCalculated,_tmpTimePriceCalculated,_tmpPriceCalculated,_tmpDateCreated,_tmpIsTripCurrent,_tmpIsUpdateOnServer,_tmpVehicleSeatingCapacity,_tmpFareType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single log by its id and returns it, or null when no row has that id. Only the
  // first row of the cursor is read.
  @Override
  public PriceLog findPriceLogById(final long id) {
    final String _sql = "SELECT * FROM PriceLog where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "StartKm");
      final int _cursorIndexOfEndKm = CursorUtil.getColumnIndexOrThrow(_cursor, "EndKm");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfActionPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionPerformed");
      final int _cursorIndexOfBreakPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "BreakPointId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfKmPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPriceCalculated");
      final int _cursorIndexOfTimePriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePriceCalculated");
      final int _cursorIndexOfPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCalculated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "DateCreated");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final int _cursorIndexOfVehicleSeatingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleSeatingCapacity");
      final int _cursorIndexOfFareType = CursorUtil.getColumnIndexOrThrow(_cursor, "FareType");
      final PriceLog _result;
      // When moveToFirst returns false, no row matched and the method returns null, so callers
      // must check the result before using it.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final double _tmpStartKm;
        _tmpStartKm = _cursor.getDouble(_cursorIndexOfStartKm);
        final double _tmpEndKm;
        _tmpEndKm = _cursor.getDouble(_cursorIndexOfEndKm);
        final double _tmpKmPrice;
        _tmpKmPrice = _cursor.getDouble(_cursorIndexOfKmPrice);
        final double _tmpTimePrice;
        _tmpTimePrice = _cursor.getDouble(_cursorIndexOfTimePrice);
        final Integer _tmpActionPerformed;
        if (_cursor.isNull(_cursorIndexOfActionPerformed)) {
          _tmpActionPerformed = null;
        } else {
          _tmpActionPerformed = _cursor.getInt(_cursorIndexOfActionPerformed);
        }
        final Integer _tmpBreakPointId;
        if (_cursor.isNull(_cursorIndexOfBreakPointId)) {
          _tmpBreakPointId = null;
        } else {
          _tmpBreakPointId = _cursor.getInt(_cursorIndexOfBreakPointId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final double _tmpKmPriceCalculated;
        _tmpKmPriceCalculated = _cursor.getDouble(_cursorIndexOfKmPriceCalculated);
        final double _tmpTimePriceCalculated;
        _tmpTimePriceCalculated = _cursor.getDouble(_cursorIndexOfTimePriceCalculated);
        final double _tmpPriceCalculated;
        _tmpPriceCalculated = _cursor.getDouble(_cursorIndexOfPriceCalculated);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final boolean _tmpIsTripCurrent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_1 != 0;
        final Integer _tmpVehicleSeatingCapacity;
        if (_cursor.isNull(_cursorIndexOfVehicleSeatingCapacity)) {
          _tmpVehicleSeatingCapacity = null;
        } else {
          _tmpVehicleSeatingCapacity = _cursor.getInt(_cursorIndexOfVehicleSeatingCapacity);
        }
        final Integer _tmpFareType;
        if (_cursor.isNull(_cursorIndexOfFareType)) {
          _tmpFareType = null;
        } else {
          _tmpFareType = _cursor.getInt(_cursorIndexOfFareType);
        }
        _result = new PriceLog(_tmpId,_tmpTourId,_tmpStartTime,_tmpEndTime,_tmpStartKm,_tmpEndKm,_tmpKmPrice,_tmpTimePrice,_tmpActionPerformed,_tmpBreakPointId,_tmpPriceTypeId,_tmpPriceCategoryId,_tmpFareTypeId,_tmpKmPriceCalculated,_tmpTimePriceCalculated,_tmpPriceCalculated,_tmpDateCreated,_tmpIsTripCurrent,_tmpIsUpdateOnServer,_tmpVehicleSeatingCapacity,_tmpFareType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds PriceCalculated over the tour's logs: rows holding 12.5 and 7.5 give 20.0. With no logs,
  // SQL SUM yields NULL, and the isNull check returns a null Double instead of 0.0.
  @Override
  public Double getPriceByTourId(final long tourId) {
    final String _sql = "SELECT SUM(PriceCalculated) FROM PriceLog where TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        final Double _tmp;
        // This null check is what separates a tour with no logs (null) from a tour whose logs add
        // up to 0.0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds KmPriceCalculated over the tour's logs: rows holding 3.0 and 4.5 give 7.5. A tour with no
  // logs returns null rather than 0.0, as in getPriceByTourId.
  @Override
  public Double getKMPriceByTourId(final long tourId) {
    final String _sql = "SELECT SUM(KmPriceCalculated) FROM PriceLog where TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds TimePriceCalculated over the tour's logs: rows holding 2.0 and 1.25 give 3.25. A tour
  // with no logs returns null rather than 0.0.
  @Override
  public Double getTimePriceByTourId(final long tourId) {
    final String _sql = "SELECT SUM(TimePriceCalculated) FROM PriceLog where TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the tour's log with the largest id: with ids 5, 9 and 12 stored, it returns the row
  // with id 12. ORDER BY id DESC LIMIT 1 yields at most one row, and null comes back when the tour
  // has no logs.
  @Override
  public PriceLog getLastPriceLog(final long tourId) {
    final String _sql = "SELECT * FROM PriceLog WHERE TourId = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "StartKm");
      final int _cursorIndexOfEndKm = CursorUtil.getColumnIndexOrThrow(_cursor, "EndKm");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfActionPerformed = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionPerformed");
      final int _cursorIndexOfBreakPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "BreakPointId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfKmPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPriceCalculated");
      final int _cursorIndexOfTimePriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePriceCalculated");
      final int _cursorIndexOfPriceCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCalculated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "DateCreated");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUpdateOnServer");
      final int _cursorIndexOfVehicleSeatingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "VehicleSeatingCapacity");
      final int _cursorIndexOfFareType = CursorUtil.getColumnIndexOrThrow(_cursor, "FareType");
      final PriceLog _result;
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final double _tmpStartKm;
        _tmpStartKm = _cursor.getDouble(_cursorIndexOfStartKm);
        final double _tmpEndKm;
        _tmpEndKm = _cursor.getDouble(_cursorIndexOfEndKm);
        final double _tmpKmPrice;
        _tmpKmPrice = _cursor.getDouble(_cursorIndexOfKmPrice);
        final double _tmpTimePrice;
        _tmpTimePrice = _cursor.getDouble(_cursorIndexOfTimePrice);
        final Integer _tmpActionPerformed;
        if (_cursor.isNull(_cursorIndexOfActionPerformed)) {
          _tmpActionPerformed = null;
        } else {
          _tmpActionPerformed = _cursor.getInt(_cursorIndexOfActionPerformed);
        }
        final Integer _tmpBreakPointId;
        if (_cursor.isNull(_cursorIndexOfBreakPointId)) {
          _tmpBreakPointId = null;
        } else {
          _tmpBreakPointId = _cursor.getInt(_cursorIndexOfBreakPointId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final double _tmpKmPriceCalculated;
        _tmpKmPriceCalculated = _cursor.getDouble(_cursorIndexOfKmPriceCalculated);
        final double _tmpTimePriceCalculated;
        _tmpTimePriceCalculated = _cursor.getDouble(_cursorIndexOfTimePriceCalculated);
        final double _tmpPriceCalculated;
        _tmpPriceCalculated = _cursor.getDouble(_cursorIndexOfPriceCalculated);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final boolean _tmpIsTripCurrent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp != 0;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_1 != 0;
        final Integer _tmpVehicleSeatingCapacity;
        if (_cursor.isNull(_cursorIndexOfVehicleSeatingCapacity)) {
          _tmpVehicleSeatingCapacity = null;
        } else {
          _tmpVehicleSeatingCapacity = _cursor.getInt(_cursorIndexOfVehicleSeatingCapacity);
        }
        final Integer _tmpFareType;
        if (_cursor.isNull(_cursorIndexOfFareType)) {
          _tmpFareType = null;
        } else {
          _tmpFareType = _cursor.getInt(_cursorIndexOfFareType);
        }
        _result = new PriceLog(_tmpId,_tmpTourId,_tmpStartTime,_tmpEndTime,_tmpStartKm,_tmpEndKm,_tmpKmPrice,_tmpTimePrice,_tmpActionPerformed,_tmpBreakPointId,_tmpPriceTypeId,_tmpPriceCategoryId,_tmpFareTypeId,_tmpKmPriceCalculated,_tmpTimePriceCalculated,_tmpPriceCalculated,_tmpDateCreated,_tmpIsTripCurrent,_tmpIsUpdateOnServer,_tmpVehicleSeatingCapacity,_tmpFareType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // count(id) counts only rows whose id is not NULL. It matches getPriceLogCountByTourId whenever
  // every stored row has an id, and it returns the count as a long.
  @Override
  public long countPriceLogsByTourId(final long tourId) {
    final String _sql = "SELECT count(id) FROM PriceLog where TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest id among the tour's logs: ids 5, 9 and 12 give 12. The aggregate returns a
  // single row, and column 0 is read with getLong.
  @Override
  public long getLastPriceLogIdByTourId(final long tourId) {
    final String _sql = "SELECT max(id) FROM PriceLog where TourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns EndTime of the row matching both tourId and id. The result is null both when no row
  // matches and when the stored EndTime is NULL, so a caller cannot tell those two cases apart
  // from the result alone.
  @Override
  public String getEndTime(final long tourId, final long id) {
    final String _sql = "SELECT EndTime FROM PriceLog where TourId = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Both placeholders must match, so a valid id paired with another tour's id returns null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns EndKm of the row matching both tourId and id as a boxed Double. For example, a row
  // with TourId 42, id 9 and EndKm 18.4 gives 18.4 for the arguments (42, 9). When no row matches,
  // the result is null.
  @Override
  public Double getEndDistance(final long tourId, final long id) {
    final String _sql = "SELECT EndKm FROM PriceLog where TourId = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since this class reads and writes only numbers, text, and booleans
  // stored as 0 or 1, with no custom type conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
