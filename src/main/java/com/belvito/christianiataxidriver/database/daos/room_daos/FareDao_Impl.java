/*
 * Read-only access to the stored fare types. The three list queries share one reader that maps
 * each row to a FareType through its constructor and returns an empty list when nothing matches.
 * The name lookup reads a single column from the first row only. Every query borrows a pooled
 * RoomSQLiteQuery and releases it together with its cursor in a finally block, so a throwing read
 * still frees both.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belvito.christianiataxidriver.database.entities.room_entities.FareType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the FareType table. Fare types are written by FareTransactionDao; lookups by id use the
 * server id FareTypeId, not the local key `Id`.
 */
@SuppressWarnings("unchecked")
public final class FareDao_Impl implements FareDao {
  /**
   * Database the queries run on; this DAO opens no transactions.
   */
  private final RoomDatabase __db;

  public FareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Every fare type, in the order SQLite returns them without ORDER BY.
   */
  @Override
  public List<FareType> allFaresList() {
    final String _sql = "SELECT * FROM FareType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __readFareTypes(_statement);
  }

  /**
   * Returns a list because FareTypeId is matched as a plain column; when several rows share one,
   * all are returned.
   */
  @Override
  public List<FareType> getFareTypeList(final int fareTypeId) {
    final String _sql = "SELECT * FROM FareType WHERE FareTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, fareTypeId);
    return __readFareTypes(_statement);
  }

  @Override
  public List<FareType> spotFareList() {
    // Rows whose IsSpotFare is NULL or 0 are both left out; only a stored 1 matches.
    final String _sql = "SELECT * FROM FareType WHERE IsSpotFare = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __readFareTypes(_statement);
  }

  @Override
  public String getFareTypeNameById(final int fareTypeId) {
    // Only the first row is read, so with duplicate FareTypeId values the name of whichever row
    // SQLite returns first wins.
    final String _sql = "SELECT Name FROM FareType WHERE FareTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, fareTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null both when no row matches and when the stored Name is NULL.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<FareType> __readFareTypes(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "TenantId");
      final int _cursorIndexOfIsSpotFare = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSpotFare");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFixedPrice");
      // Capacity set from the cursor's row count so the list never resizes.
      final List<FareType> _result = new ArrayList<FareType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpFareTypeId = _cursor.isNull(_cursorIndexOfFareTypeId) ? null : _cursor.getInt(_cursorIndexOfFareTypeId);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
        final Long _tmpTenantId = _cursor.isNull(_cursorIndexOfTenantId) ? null : _cursor.getLong(_cursorIndexOfTenantId);
        // IsSpotFare keeps three states: NULL, 0 and 1.
        final Boolean _tmpIsSpotFare = _cursor.isNull(_cursorIndexOfIsSpotFare) ? null : _cursor.getInt(_cursorIndexOfIsSpotFare) != 0;
        // IsFixedPrice is read without a null check, unlike IsSpotFare, and is passed as a plain
        // boolean.
        final boolean _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
        // Constructor arguments follow the column order: local Id, server FareTypeId, Name,
        // Description, TenantId and the two flags.
        _result.add(new FareType(_tmpId, _tmpFareTypeId, _tmpName, _tmpDescription, _tmpTenantId, _tmpIsSpotFare, _tmpIsFixedPrice));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: every FareType column maps directly to an SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
