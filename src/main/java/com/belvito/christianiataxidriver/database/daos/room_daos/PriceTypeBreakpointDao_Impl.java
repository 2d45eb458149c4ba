/*
 * Saves, clears and queries fare breakpoints in the PriceTypeBreakpoints table through Room. The
 * constructor builds one insert-or-replace adapter and one shared DELETE statement on the given
 * database, and the save and delete methods each wrap their statement in a transaction. The lookup
 * filters by price type and car seating together, turning each row back into a
 * PriceTypeBreakpoints with nullable ids, distances and prices and a boolean applied flag stored
 * as an integer.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceTypeBreakpointDao_Impl implements PriceTypeBreakpointDao {
  private final RoomDatabase __db;

  // Binds the nine fields to positions 1 to 9 matching the column list; ids go in as integers,
  // AfterKm, KmPrice and TimePrice as doubles and AfterTime as text.
  private final EntityInsertionAdapter<PriceTypeBreakpoints> __insertionAdapterOfPriceTypeBreakpoints;

  // Prepared once and handed out through acquire and release, so repeated clears reuse one
  // compiled DELETE.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceTypeBreakpoint;

  public PriceTypeBreakpointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceTypeBreakpoints = new EntityInsertionAdapter<PriceTypeBreakpoints>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a breakpoint that collides with a stored row on a unique or primary key
        // overwrite it rather than abort the list.
        return "INSERT OR REPLACE INTO `PriceTypeBreakpoints` (`id`,`BreakPointId`,`PriceTypeId`,`AfterKm`,`AfterTime`,`KmPrice`,`TimePrice`,`CarSeatingId`,`IsBreakpointApplied`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTypeBreakpoints value) {
        // Null checks keep absent values as SQL NULL, since unboxing null for bindLong or
        // bindDouble would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBreakPointId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBreakPointId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPriceTypeId());
        }
        if (value.getAfterKm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getAfterKm());
        }
        if (value.getAfterTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAfterTime());
        }
        if (value.getKmPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getKmPrice());
        }
        if (value.getTimePrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getTimePrice());
        }
        if (value.getCarSeatingId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCarSeatingId());
        }
        final int _tmp;
        // The flag is the only field bound without a null branch: true becomes 1 and false 0, as
        // SQLite has no boolean column type.
        _tmp = value.getIsBreakpointApplied() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAllPriceTypeBreakpoint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceTypeBreakpoints";
        return _query;
      }
    };
  }

  @Override
  public List<Long> savePriceTypeBreakpointList(final List<PriceTypeBreakpoints> priceTypeBreakpoint) {
    // Room refuses this blocking call when made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: an exception on any row skips
    // setTransactionSuccessful, so endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      // Row ids come back in the same order as the input list.
      List<Long> _result = __insertionAdapterOfPriceTypeBreakpoints.insertAndReturnIdsList(priceTypeBreakpoint);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPriceTypeBreakpoint() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceTypeBreakpoint.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed; the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceTypeBreakpoint.release(_stmt);
    }
  }

  @Override
  public List<PriceTypeBreakpoints> getPriceTypeBreakpoints(final int priceTypeId,
      final int carSeatingId) {
    // Both filters must match exactly; for priceTypeId 3 and carSeatingId 4 only rows holding both
    // values are returned, and a row whose CarSeatingId is NULL matches no argument.
    final String _sql = "SELECT * FROM PriceTypeBreakpoints where PriceTypeId = ? and CarSeatingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both parameters are primitive ints, so no null branch is needed when binding them.
    _statement.bindLong(_argIndex, priceTypeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, carSeatingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name once before the loop, so the mapping does not depend on the table's
      // column order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBreakPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "BreakPointId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfAfterKm = CursorUtil.getColumnIndexOrThrow(_cursor, "AfterKm");
      final int _cursorIndexOfAfterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AfterTime");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfCarSeatingId = CursorUtil.getColumnIndexOrThrow(_cursor, "CarSeatingId");
      final int _cursorIndexOfIsBreakpointApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "IsBreakpointApplied");
      // Presized from the row count; no match yields an empty list.
      final List<PriceTypeBreakpoints> _result = new ArrayList<PriceTypeBreakpoints>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceTypeBreakpoints _item;
        final Long _tmpId;
        // Each nullable column is tested with isNull first, because getLong, getInt and getDouble
        // return primitives and cannot express NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpBreakPointId;
        if (_cursor.isNull(_cursorIndexOfBreakPointId)) {
          _tmpBreakPointId = null;
        } else {
          // BreakPointId is written with bindLong but read with getInt, so only int-range values
          // come back intact.
          _tmpBreakPointId = _cursor.getInt(_cursorIndexOfBreakPointId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final Double _tmpAfterKm;
        if (_cursor.isNull(_cursorIndexOfAfterKm)) {
          _tmpAfterKm = null;
        } else {
          _tmpAfterKm = _cursor.getDouble(_cursorIndexOfAfterKm);
        }
        final String _tmpAfterTime;
        if (_cursor.isNull(_cursorIndexOfAfterTime)) {
          _tmpAfterTime = null;
        } else {
          _tmpAfterTime = _cursor.getString(_cursorIndexOfAfterTime);
        }
        final Double _tmpKmPrice;
        if (_cursor.isNull(_cursorIndexOfKmPrice)) {
          _tmpKmPrice = null;
        } else {
          _tmpKmPrice = _cursor.getDouble(_cursorIndexOfKmPrice);
        }
        final Double _tmpTimePrice;
        if (_cursor.isNull(_cursorIndexOfTimePrice)) {
          _tmpTimePrice = null;
        } else {
          _tmpTimePrice = _cursor.getDouble(_cursorIndexOfTimePrice);
        }
        final Integer _tmpCarSeatingId;
        if (_cursor.isNull(_cursorIndexOfCarSeatingId)) {
          _tmpCarSeatingId = null;
        } else {
          _tmpCarSeatingId = _cursor.getInt(_cursorIndexOfCarSeatingId);
        }
        final boolean _tmpIsBreakpointApplied;
        final int _tmp;
        // Read without an isNull check and treated as true for any nonzero value, so a stored 2
        // also reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsBreakpointApplied);
        _tmpIsBreakpointApplied = _tmp != 0;
        _item = new PriceTypeBreakpoints(_tmpId,_tmpBreakPointId,_tmpPriceTypeId,_tmpAfterKm,_tmpAfterTime,_tmpKmPrice,_tmpTimePrice,_tmpCarSeatingId,_tmpIsBreakpointApplied);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally frees the cursor and returns the pooled query even if
      // building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are involved; every column maps to a primitive SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
