/*
 * Stores and reads TripPointsItem rows in one SQLite table through a shared RoomDatabase. The
 * constructor builds three reusable statements: an insert-or-replace adapter that binds all
 * seventeen columns, a delete adapter keyed on id, and a delete statement keyed on tour_id. Each
 * write method wraps its statement in a transaction on the shared handle. Each read method binds
 * one long argument, maps every cursor row column by column into the seventeen-argument
 * TripPointsItem constructor, and closes the cursor and releases the query in a finally block.
 * Every call is blocking and first asserts that no suspending transaction is in progress.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripPointsItemRoomDao_Impl implements TripPointsItemRoomDao {
  // One database handle shared by every statement below; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Compiled once and reused across calls; the placeholder order in its SQL is tied to the bind
  // indices in its bind method.
  private final EntityInsertionAdapter<TripPointsItem> __insertionAdapterOfTripPointsItem;

  private final EntityDeletionOrUpdateAdapter<TripPointsItem> __deletionAdapterOfTripPointsItem;

  // Acquired and released around each deleteTripPointsByTourId call, so the compiled statement can
  // be reused instead of being prepared again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTripPointsByTourId;

  public TripPointsItemRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose key clashes with an existing one replaces it instead of
    // failing, so inserting an item whose id is already stored acts as an overwrite.
    this.__insertionAdapterOfTripPointsItem = new EntityInsertionAdapter<TripPointsItem>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders; bind must fill indices 1 to 17 in exactly
        // this order, so adding or moving a column means editing both places together.
        return "INSERT OR REPLACE INTO `TripPointsItem` (`id`,`trip_point_id`,`is_reached`,`is_deleted`,`zone_id`,`date_deleted`,`formatted_address`,`date_created`,`latitude`,`longitude`,`date_reached`,`type`,`sequence_number`,`tour_id`,`reach_type`,`reach_distance`,`pFareEstimateId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPointsItem value) {
        // The id getter returns a nullable wrapper, so a null is bound as SQL NULL explicitly;
        // unboxing it into bindLong would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTripPointsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTripPointsId());
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false, and the read methods turn
        // any nonzero value back into true.
        _tmp = value.isIsReached() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Primitive getters such as zone id are bound directly with no null branch, since they
        // cannot be null.
        stmt.bindLong(5, value.getZoneId());
        if (value.getDateDeleted() == null) {
          stmt.bindNull(6);
        } else {
          // Dates are bound as plain strings with no conversion, so their format is whatever the
          // entity holds.
          stmt.bindString(6, value.getDateDeleted());
        }
        if (value.getFormattedAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormattedAddress());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateCreated());
        }
        // Coordinates are stored as REAL values, so they keep double precision on the way back
        // out.
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        if (value.getDateReached() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDateReached());
        }
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getSequenceNumber());
        stmt.bindLong(14, value.getTourId());
        stmt.bindLong(15, value.getReachType());
        stmt.bindLong(16, value.getReachDistance());
        // The last placeholder, index 17, carries the fare-estimate link that
        // getTripPointsByFareEstimateId filters on.
        stmt.bindLong(17, value.getPFareEstimateId());
      }
    };
    // Deletes by id alone; the other fields of the passed item play no part in matching.
    this.__deletionAdapterOfTripPointsItem = new EntityDeletionOrUpdateAdapter<TripPointsItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TripPointsItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPointsItem value) {
        // A null id is bound as NULL, and because `id = NULL` is never true in SQL, such an item
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Removes every point of one tour in a single statement, however many rows share that tour_id.
    this.__preparedStmtOfDeleteTripPointsByTourId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TripPointsItem WHERE tour_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTripPoints(final TripPointsItem tripPointsItem) {
    // Fails fast if this blocking call runs while a suspending transaction is active on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripPointsItem.insert(tripPointsItem);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTripPoints(final TripPointsItem... tripPointsItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id delete once per passed item inside one transaction, so either every listed row
      // goes or, on an exception, none do; an empty argument list deletes nothing and commits an
      // empty transaction.
      __deletionAdapterOfTripPointsItem.handleMultiple(tripPointsItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTripPointsByTourId(final long tourId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and handed back in the finally block, so it is
    // released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripPointsByTourId.acquire();
    int _argIndex = 1;
    // The tour id fills the single placeholder; binding happens before the transaction starts,
    // which is harmless because nothing runs until executeUpdateDelete.
    _stmt.bindLong(_argIndex, tourId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by this call but ignored here, so deleting zero rows
      // is not reported as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripPointsByTourId.release(_stmt);
    }
  }

  @Override
  public List<TripPointsItem> getTripPointsByFareEstimateId(final long fareEstimateId) {
    // Rows come back sorted by trip_point_id, not by sequence_number; in SQLite an ascending sort
    // puts NULL trip_point_id values first.
    final String _sql = "SELECT * FROM TripPointsItem where pFareEstimateId = ? order by trip_point_id ASC";
    // The query object comes from a pool sized for one argument and must be released in the
    // finally block so it can go back there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fareEstimateId);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copied cursor and no cancellation signal, so the
    // live cursor is read directly and cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // instead of producing wrong values in every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripPointsId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_point_id");
      final int _cursorIndexOfIsReached = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reached");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "date_deleted");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDateReached = CursorUtil.getColumnIndexOrThrow(_cursor, "date_reached");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
      final int _cursorIndexOfReachType = CursorUtil.getColumnIndexOrThrow(_cursor, "reach_type");
      final int _cursorIndexOfReachDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "reach_distance");
      final int _cursorIndexOfPFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "pFareEstimateId");
      // The list is sized to the row count up front; with no matching rows it stays empty and is
      // returned as an empty list, never null.
      final List<TripPointsItem> _result = new ArrayList<TripPointsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripPointsItem _item;
        final Long _tmpId;
        // Nullable columns are tested with isNull first, because getLong on a NULL cell would give
        // 0 and lose the difference between null and zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTripPointsId;
        if (_cursor.isNull(_cursorIndexOfTripPointsId)) {
          _tmpTripPointsId = null;
        } else {
          _tmpTripPointsId = _cursor.getLong(_cursorIndexOfTripPointsId);
        }
        final boolean _tmpIsReached;
        final int _tmp;
        // Non-null integer columns are read without an isNull check; a NULL stored here would read
        // as 0 and so become false.
        _tmp = _cursor.getInt(_cursorIndexOfIsReached);
        _tmpIsReached = _tmp != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpDateDeleted;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmpDateDeleted = null;
        } else {
          _tmpDateDeleted = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        final String _tmpFormattedAddress;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormattedAddress = null;
        } else {
          _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpDateReached;
        if (_cursor.isNull(_cursorIndexOfDateReached)) {
          _tmpDateReached = null;
        } else {
          _tmpDateReached = _cursor.getString(_cursorIndexOfDateReached);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        final int _tmpReachType;
        _tmpReachType = _cursor.getInt(_cursorIndexOfReachType);
        final long _tmpReachDistance;
        _tmpReachDistance = _cursor.getLong(_cursorIndexOfReachDistance);
        final long _tmpPFareEstimateId;
        _tmpPFareEstimateId = _cursor.getLong(_cursorIndexOfPFareEstimateId);
        // Arguments must follow the constructor's parameter order; swapping two of the same type,
        // such as tour id and fare-estimate id, would compile and silently mix the fields.
        _item = new TripPointsItem(_tmpId,_tmpTripPointsId,_tmpIsReached,_tmpIsDeleted,_tmpZoneId,_tmpDateDeleted,_tmpFormattedAddress,_tmpDateCreated,_tmpLatitude,_tmpLongitude,_tmpDateReached,_tmpType,_tmpSequenceNumber,_tmpTourId,_tmpReachType,_tmpReachDistance,_tmpPFareEstimateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TripPointsItem> getTripPointsByTourId(final long tourId) {
    // Same row mapping as getTripPointsByFareEstimateId, but filtered by tour_id and again ordered
    // by trip_point_id ascending.
    final String _sql = "SELECT * FROM TripPointsItem where tour_id = ? order by trip_point_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once per call, since the query is SELECT * and column order
      // is not assumed.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripPointsId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_point_id");
      final int _cursorIndexOfIsReached = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reached");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "date_deleted");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDateReached = CursorUtil.getColumnIndexOrThrow(_cursor, "date_reached");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
      final int _cursorIndexOfReachType = CursorUtil.getColumnIndexOrThrow(_cursor, "reach_type");
      final int _cursorIndexOfReachDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "reach_distance");
      final int _cursorIndexOfPFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "pFareEstimateId");
      // Presized to the cursor's row count; if the tour has no points the loop never runs and an
      // empty list is returned.
      final List<TripPointsItem> _result = new ArrayList<TripPointsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripPointsItem _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTripPointsId;
        if (_cursor.isNull(_cursorIndexOfTripPointsId)) {
          _tmpTripPointsId = null;
        } else {
          _tmpTripPointsId = _cursor.getLong(_cursorIndexOfTripPointsId);
        }
        final boolean _tmpIsReached;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReached);
        _tmpIsReached = _tmp != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpDateDeleted;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmpDateDeleted = null;
        } else {
          _tmpDateDeleted = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        final String _tmpFormattedAddress;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormattedAddress = null;
        } else {
          _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpDateReached;
        if (_cursor.isNull(_cursorIndexOfDateReached)) {
          _tmpDateReached = null;
        } else {
          _tmpDateReached = _cursor.getString(_cursorIndexOfDateReached);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        final int _tmpReachType;
        _tmpReachType = _cursor.getInt(_cursorIndexOfReachType);
        final long _tmpReachDistance;
        _tmpReachDistance = _cursor.getLong(_cursorIndexOfReachDistance);
        final long _tmpPFareEstimateId;
        _tmpPFareEstimateId = _cursor.getLong(_cursorIndexOfPFareEstimateId);
        // Built with the same seventeen values in the same order as the insert binds them, so a
        // stored item reads back field for field.
        _item = new TripPointsItem(_tmpId,_tmpTripPointsId,_tmpIsReached,_tmpIsDeleted,_tmpZoneId,_tmpDateDeleted,_tmpFormattedAddress,_tmpDateCreated,_tmpLatitude,_tmpLongitude,_tmpDateReached,_tmpType,_tmpSequenceNumber,_tmpTourId,_tmpReachType,_tmpReachDistance,_tmpPFareEstimateId);
        _result.add(_item);
      }
      // The caller gets a list it can change; nothing here keeps a reference to it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TripPointsItem getTripPointsByTripPointId(final long id) {
    // No ORDER BY and no LIMIT; if several rows share a trip_point_id, only the first row the
    // cursor returns is used and the rest are ignored.
    final String _sql = "SELECT * FROM TripPointsItem where trip_point_id = ?";
    // The pooled query is sized for one bound argument, matching the single placeholder in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripPointsId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_point_id");
      final int _cursorIndexOfIsReached = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reached");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "date_deleted");
      final int _cursorIndexOfFormattedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_address");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDateReached = CursorUtil.getColumnIndexOrThrow(_cursor, "date_reached");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
      final int _cursorIndexOfReachType = CursorUtil.getColumnIndexOrThrow(_cursor, "reach_type");
      final int _cursorIndexOfReachDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "reach_distance");
      final int _cursorIndexOfPFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "pFareEstimateId");
      final TripPointsItem _result;
      // moveToFirst reports whether any row matched; only that first row is mapped.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpTripPointsId;
        if (_cursor.isNull(_cursorIndexOfTripPointsId)) {
          _tmpTripPointsId = null;
        } else {
          _tmpTripPointsId = _cursor.getLong(_cursorIndexOfTripPointsId);
        }
        final boolean _tmpIsReached;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReached);
        _tmpIsReached = _tmp != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpDateDeleted;
        if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
          _tmpDateDeleted = null;
        } else {
          _tmpDateDeleted = _cursor.getString(_cursorIndexOfDateDeleted);
        }
        final String _tmpFormattedAddress;
        if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
          _tmpFormattedAddress = null;
        } else {
          _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpDateReached;
        if (_cursor.isNull(_cursorIndexOfDateReached)) {
          _tmpDateReached = null;
        } else {
          _tmpDateReached = _cursor.getString(_cursorIndexOfDateReached);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        final int _tmpReachType;
        _tmpReachType = _cursor.getInt(_cursorIndexOfReachType);
        final long _tmpReachDistance;
        _tmpReachDistance = _cursor.getLong(_cursorIndexOfReachDistance);
        final long _tmpPFareEstimateId;
        _tmpPFareEstimateId = _cursor.getLong(_cursorIndexOfPFareEstimateId);
        // The same seventeen-argument constructor as in the list readers, so all three read
        // methods produce identically built items.
        _result = new TripPointsItem(_tmpId,_tmpTripPointsId,_tmpIsReached,_tmpIsDeleted,_tmpZoneId,_tmpDateDeleted,_tmpFormattedAddress,_tmpDateCreated,_tmpLatitude,_tmpLongitude,_tmpDateReached,_tmpType,_tmpSequenceNumber,_tmpTourId,_tmpReachType,_tmpReachDistance,_tmpPFareEstimateId);
      } else {
        // No matching row yields null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths, and also when mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a primitive, a boxed Long or a
  // String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
