/*
 * Keeps the PriceType table of fare price settings in Room: bulk save with replace, a full clear,
 * and two lookups keyed by fare type and price type. The constructor wires an insert-or-replace
 * adapter and a shared DELETE to the given database, and save and delete each run inside their own
 * transaction. getPriceType maps every matching row to a full PriceType, while getPriceTypeName
 * runs the same filter but reads only the Name column of the first row, so no entities are built.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceTypeDao_Impl implements PriceTypeDao {
  private final RoomDatabase __db;

  // Binds the nine PriceType fields by position, matching the column order in its SQL: ids as
  // integers, Name as text and the four prices as doubles.
  private final EntityInsertionAdapter<PriceType> __insertionAdapterOfPriceType;

  // Compiled once; acquire and release let each clear reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceTypes;

  public PriceTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceType = new EntityInsertionAdapter<PriceType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing with a stored one on a unique or primary key replaces it
        // instead of aborting the save.
        return "INSERT OR REPLACE INTO `PriceType` (`id`,`PriceTypeId`,`Name`,`StartPrice`,`KmPrice`,`TimePrice`,`MinimumPrice`,`TenantId`,`FareTypeId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceType value) {
        // Every field is nullable; a null getter result is stored as SQL NULL rather than unboxed,
        // which would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPriceTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStartPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getStartPrice());
        }
        if (value.getKmPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getKmPrice());
        }
        if (value.getTimePrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTimePrice());
        }
        if (value.getMinimumPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMinimumPrice());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTenantId());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFareTypeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPriceTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceType";
        return _query;
      }
    };
  }

  @Override
  public List<Long> savePriceTypeList(final List<PriceType> priceTypes) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together; if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction undoes the rows already inserted from the list.
    __db.beginTransaction();
    try {
      // Returns the inserted row ids in input order.
      List<Long> _result = __insertionAdapterOfPriceType.insertAndReturnIdsList(priceTypes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPriceTypes() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after it ends, so the statement returns
    // for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceTypes.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the deleted-row count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceTypes.release(_stmt);
    }
  }

  @Override
  public List<PriceType> getPriceType(final int fareTypeId, final int priceTypeId) {
    // Both ids must match exactly; with no ORDER BY, several matching rows come back in whatever
    // order SQLite produces.
    final String _sql = "SELECT * FROM PriceType where FareTypeId = ? and PriceTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fareTypeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, priceTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name before the loop; a renamed or missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfStartPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "StartPrice");
      final int _cursorIndexOfKmPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "KmPrice");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TimePrice");
      final int _cursorIndexOfMinimumPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "MinimumPrice");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "TenantId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      // Sized from the cursor count; no match gives an empty list, not null.
      final List<PriceType> _result = new ArrayList<PriceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceType _item;
        final Long _tmpId;
        // isNull is checked before each getter, since the getters return primitives and cannot
        // yield null for a NULL column.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Double _tmpStartPrice;
        if (_cursor.isNull(_cursorIndexOfStartPrice)) {
          _tmpStartPrice = null;
        } else {
          _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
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
        final Double _tmpMinimumPrice;
        if (_cursor.isNull(_cursorIndexOfMinimumPrice)) {
          _tmpMinimumPrice = null;
        } else {
          _tmpMinimumPrice = _cursor.getDouble(_cursorIndexOfMinimumPrice);
        }
        // PriceTypeId, TenantId and FareTypeId are written with bindLong but read with getInt, so
        // only int-range values come back intact.
        final Integer _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item = new PriceType(_tmpId,_tmpPriceTypeId,_tmpName,_tmpStartPrice,_tmpKmPrice,_tmpTimePrice,_tmpMinimumPrice,_tmpTenantId,_tmpFareTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPriceTypeName(final int fareTypeId, final int priceTypeId) {
    // Same filter as getPriceType but selecting only Name, so the value sits at column index 0.
    final String _sql = "SELECT Name FROM PriceType where FareTypeId = ? and PriceTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fareTypeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, priceTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read: with several matches the name of whichever row SQLite returns
      // first is used and the rest are ignored.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // null comes back both when no row matches and when the matched Name is NULL, so callers
        // cannot tell the two cases apart from the result.
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally so the cursor and pooled query are freed on every path, including an
      // early exception.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed; all columns map directly to SQLite types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
