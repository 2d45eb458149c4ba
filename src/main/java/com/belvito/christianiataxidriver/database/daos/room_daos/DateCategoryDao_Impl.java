/*
 * Keeps date-category rows in the DateCategory table: it saves a list in one transaction, clears
 * the table, and finds rows by fare type and apply date. Dates are stored and matched as plain
 * text, so the lookup returns only rows whose applyDate string equals the argument exactly.
 * Inserts use INSERT OR REPLACE with a null-aware bind, and reads rebuild each row through the
 * model's all-field constructor.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DateCategoryDao_Impl implements DateCategoryDao {
  private final RoomDatabase __db;

  /**
   * Insertion adapter that fills six placeholders from one DateCategory.
   */
  private final EntityInsertionAdapter<DateCategory> __insertionAdapterOfDateCategory;

  /**
   * Shared table-wide DELETE; each use pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDateCategory;

  public DateCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDateCategory = new EntityInsertionAdapter<DateCategory>(__db) {
      @Override
      public String createQuery() {
        // The column order sets placeholder indexes 1 to 6; a conflicting row is replaced instead
        // of rejected.
        return "INSERT OR REPLACE INTO `DateCategory` (`id`,`dId`,`PriceCategoryId`,`applyDate`,`CreationDate`,`FareTypeId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DateCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDId());
        }
        if (value.getPriceCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPriceCategoryId());
        }
        if (value.getApplyDate() == null) {
          stmt.bindNull(4);
        } else {
          // Dates are bound as strings, so no parsing or format check happens on the way in.
          stmt.bindString(4, value.getApplyDate());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreationDate());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFareTypeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDateCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DateCategory";
        return _query;
      }
    };
  }

  @Override
  public List<Long> saveDateCategoryList(final List<DateCategory> dateCategories) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so either every row is written or none is.
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order.
      List<Long> _result = __insertionAdapterOfDateCategory.insertAndReturnIdsList(dateCategories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDateCategory() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDateCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDateCategory.release(_stmt);
    }
  }

  @Override
  public List<DateCategory> getDateCategoryByFareIdAndCDate(final int fareTypeId,
      final String currentDate) {
    // applyDate = ? is an exact text comparison, so a date written in a different format from the
    // stored one matches nothing.
    final String _sql = "SELECT * FROM DateCategory where FareTypeId = ? and applyDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fareTypeId);
    _argIndex = 2;
    // A null currentDate binds NULL. Because NULL = NULL is not true in SQL, such a call returns
    // an empty list rather than the rows that have no applyDate.
    if (currentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "dId");
      final int _cursorIndexOfPriceCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceCategoryId");
      final int _cursorIndexOfApplyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "applyDate");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "CreationDate");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final List<DateCategory> _result = new ArrayList<DateCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DateCategory _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpDId;
        if (_cursor.isNull(_cursorIndexOfDId)) {
          _tmpDId = null;
        } else {
          _tmpDId = _cursor.getLong(_cursorIndexOfDId);
        }
        final Integer _tmpPriceCategoryId;
        if (_cursor.isNull(_cursorIndexOfPriceCategoryId)) {
          _tmpPriceCategoryId = null;
        } else {
          _tmpPriceCategoryId = _cursor.getInt(_cursorIndexOfPriceCategoryId);
        }
        final String _tmpApplyDate;
        if (_cursor.isNull(_cursorIndexOfApplyDate)) {
          _tmpApplyDate = null;
        } else {
          _tmpApplyDate = _cursor.getString(_cursorIndexOfApplyDate);
        }
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        // Arguments are passed by position, so this order must match the DateCategory constructor;
        // applyDate and CreationDate are both strings and would compile if swapped.
        _item = new DateCategory(_tmpId,_tmpDId,_tmpPriceCategoryId,_tmpApplyDate,_tmpCreationDate,_tmpFareTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including when a row
      // fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because strings and numbers are read and bound directly, with no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
