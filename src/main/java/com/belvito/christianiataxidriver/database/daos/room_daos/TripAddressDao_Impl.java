/*
 * Stores and reads TripAddress rows through Room: one adapter inserts or replaces a single row,
 * one reusable statement deletes rows by tour id, and one query maps the first matching row back
 * into a TripAddress. Each write runs in its own transaction. The insert and the delete each build
 * their SQL once in the constructor and reuse it on every call. Every call has to release the
 * statement or query it borrowed, which is done in the finally blocks.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress;

import java.util.Collections;
import java.util.List;

public final class TripAddressDao_Impl implements TripAddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripAddress> __insertionAdapterOfTripAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripAddressByTourId;

  public TripAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL is compiled once and reused, and INSERT OR REPLACE means a row whose key already
    // exists is overwritten instead of raising a constraint error.
    this.__insertionAdapterOfTripAddress = new EntityInsertionAdapter<TripAddress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TripAddress` (`id`,`TourId`,`DropAddress`,`tAddVehLat`,`tAddVehLng`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripAddress value) {
        // A null boxed id is bound as SQL NULL instead of being unboxed, which would throw a
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTourId());
        if (value.getDropAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDropAddress());
        }
        // The coordinates are bound without a null check, so these two columns always get a value.
        stmt.bindDouble(4, value.getVehLat());
        stmt.bindDouble(5, value.getVehLng());
      }
    };
    // This one compiled delete statement is shared across calls, so each call must acquire it and
    // later release it.
    this.__preparedStmtOfDeleteTripAddressByTourId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so tourId here matches the TourId column
        // written by the insert.
        final String _query = "DELETE FROM TripAddress WHERE tourId = ?";
        return _query;
      }
    };
  }

  @Override
  public void add(final TripAddress tripAddress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfTripAddress.insert(tripAddress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTripAddressByTourId(final long tourId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block, so the shared
    // slot is freed even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripAddressByTourId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tourId);
    __db.beginTransaction();
    try {
      // This removes every row with the given tour id, and no match is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripAddressByTourId.release(_stmt);
    }
  }

  @Override
  public TripAddress getTripAddressByTourId(final int tour_Id) {
    final String _sql = "SELECT * FROM TripAddress WHERE tourId = ?";
    // This takes a pooled query with one argument slot, and it is released after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tour_Id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name and throw IllegalArgumentException if a column is
      // absent from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      final TripAddress _result;
      // Only the first row is mapped, so further rows with the same tour id are ignored and an
      // empty result returns null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpTourId;
        _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        final double _tmpVehLat;
        _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        final double _tmpVehLng;
        _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        _result = new TripAddress(_tmpId,_tmpTourId,_tmpDropAddress,_tmpVehLat,_tmpVehLng);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed for this entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
