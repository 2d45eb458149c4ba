/*
 * Stores and queries price category time ranges in the Room-managed SQLite table
 * PriceCategoryRange. The constructor prepares two reusable statements on the same database: an
 * insert-or-replace adapter used by the bulk save, and a parameterless DELETE used to wipe the
 * table. Saves and deletes each run in their own transaction. The range lookup builds a pooled
 * query per call, maps each cursor row to an entity by column name, and closes the cursor and
 * returns the query to the pool in a finally block.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceCategoryRangeDao_Impl implements PriceCategoryRangeDao {
  private final RoomDatabase __db;

  // Turns each PriceCategoryRange into one INSERT OR REPLACE, binding the six fields to positions
  // 1 to 6 in the same order as the column list in its SQL.
  private final EntityInsertionAdapter<PriceCategoryRange> __insertionAdapterOfPriceCategoryRange;

  // Compiled once and shared; acquiring and releasing it around each use lets repeated deletes
  // reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceCategoryRange;

  public PriceCategoryRangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceCategoryRange = new EntityInsertionAdapter<PriceCategoryRange>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with a stored one on a unique or primary key
        // constraint replaces the old row instead of failing the whole save.
        return "INSERT OR REPLACE INTO `PriceCategoryRange` (`id`,`pId`,`StartHour`,`EndHour`,`PriceCategoryId`,`PriceTypeId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceCategoryRange value) {
        // Each nullable getter is checked first so a missing value is stored as SQL NULL, because
        // unboxing null into bindLong or bindString's argument would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPId());
        }
        if (value.getStartHour() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartHour());
        }
        if (value.getEndHour() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndHour());
        }
        if (value.getPriceCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPriceCategoryId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPriceTypeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPriceCategoryRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceCategoryRange";
        return _query;
      }
    };
  }

  @Override
  public List<Long> savePriceCategoryRangeList(final List<PriceCategoryRange> priceCategoryRange) {
    // Room rejects this blocking call when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes the save all or nothing: if any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows of the
    // list already written.
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in the same order as the input list.
      List<Long> _result = __insertionAdapterOfPriceCategoryRange.insertAndReturnIdsList(priceCategoryRange);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPriceCategoryRange() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in finally after it ends, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceCategoryRange.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceCategoryRange.release(_stmt);
    }
  }

  @Override
  public List<PriceCategoryRange> getPriceRange(final int priceCategoryId, final String time) {
    // Both comparisons are strict and textual: with time "10:30", a range with StartHour "08:00"
    // and EndHour "12:00" matches, but time "08:00" itself does not. Text order only follows clock
    // order for a fixed-width format, since "9:00" sorts after "10:00".
    final String _sql = "SELECT * FROM PriceCategoryRange where PriceCategoryId = ? and StartHour < ? and EndHour > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, priceCategoryId);
    _argIndex = 2;
    // The same time fills both placeholders; a null time binds NULL, every comparison becomes
    // unknown and the query returns no rows.
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    _argIndex = 3;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "StartHour");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "EndHour");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      // Sized from the row count; no match gives an empty list, never null.
      final List<PriceCategoryRange> _result = new ArrayList<PriceCategoryRange>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceCategoryRange _item;
        final Long _tmpId;
        // isNull is checked first because the cursor getters return primitives and cannot express
        // a NULL column as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpStartHour;
        if (_cursor.isNull(_cursorIndexOfStartHour)) {
          _tmpStartHour = null;
        } else {
          _tmpStartHour = _cursor.getString(_cursorIndexOfStartHour);
        }
        final String _tmpEndHour;
        if (_cursor.isNull(_cursorIndexOfEndHour)) {
          _tmpEndHour = null;
        } else {
          _tmpEndHour = _cursor.getString(_cursorIndexOfEndHour);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        _item = new PriceCategoryRange(_tmpId,_tmpPId,_tmpStartHour,_tmpEndHour,_tmpPriceCategoryId,_tmpPriceTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list means no type converters are needed for these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
