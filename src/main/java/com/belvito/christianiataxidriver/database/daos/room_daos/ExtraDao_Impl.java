/*
 * Stores and reads Extra rows through Room's statement helpers. Inserting goes through an INSERT
 * OR REPLACE adapter, deleting one extra goes by its Id, and deleting by tour id uses a shared
 * prepared statement; each write runs in its own transaction. The three queries bind their ids to
 * a pooled RoomSQLiteQuery and hand it to one shared reader that maps every row to a new Extra.
 * All lists therefore come back highest Id first, and as an empty list, never null, when nothing
 * matches.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.Extra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps Extra objects onto rows of the Extra table, whose key column is `Id`. The table has no
 * creation time, so "newest first" is the order of the generated key, highest first.
 */
@SuppressWarnings("unchecked")
public final class ExtraDao_Impl implements ExtraDao {
  /**
   * Database that all statements and transactions of this DAO run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Extra> __insertionAdapterOfExtra;

  private final EntityDeletionOrUpdateAdapter<Extra> __deletionAdapterOfExtra;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExtrasByTourId;

  public ExtraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // REPLACE means an Extra whose Id is already stored overwrites that row instead of failing on
    // the key, so saving an edited extra again updates it.
    this.__insertionAdapterOfExtra = new EntityInsertionAdapter<Extra>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Extra` (`Id`,`TourId`,`TempId`,`ExtraId`,`Name`,`Amount`,`IsModified`,`IsActive`,`paymentId`,`reason`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Extra value) {
        // A null Id is written as NULL, so SQLite assigns the next key.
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
        if (value.getTempId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTempId());
        }
        if (value.getExtraId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExtraId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAmount());
        }
        // Booleans are stored as 1 and 0; the reader turns any non-zero value back into true.
        stmt.bindLong(7, value.getIsModified() ? 1 : 0);
        stmt.bindLong(8, value.isIsActive() ? 1 : 0);
        // paymentId is bound with no null check, unlike the nullable columns above.
        stmt.bindLong(9, value.getPaymentId());
        if (value.reason == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.reason);
        }
      }
    };
    // Deletes by key only, so the other fields of the passed Extra need not match the stored row.
    // An Extra with a null Id binds NULL, which equals no row, so nothing is removed.
    this.__deletionAdapterOfExtra = new EntityDeletionOrUpdateAdapter<Extra>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Extra` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Extra value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // One compiled DELETE reused across calls: acquire hands out the statement and release returns
    // it, so the next call skips compiling the SQL.
    this.__preparedStmtOfDeleteExtrasByTourId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Extra WHERE TourId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertExtrasObject(final Extra extra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so the write is committed only once setTransactionSuccessful is
      // reached; if insert throws, endTransaction rolls it back.
      __insertionAdapterOfExtra.insert(extra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExtraObject(final Extra extra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExtra.handle(extra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExtrasByTourId(final long tourId) {
    __db.assertNotSuspendingTransaction();
    // The tour id is bound before the transaction opens, and the statement is released in the
    // finally block so a failing delete still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExtrasByTourId.acquire();
    _stmt.bindLong(1, tourId);
    __db.beginTransaction();
    try {
      // Removes every extra of the tour in one statement; a tour with no extras changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExtrasByTourId.release(_stmt);
    }
  }

  @Override
  public List<Extra> getExtrasByPaymentId(final long paymentId) {
    // Newest first by key: extras with Id 4, 9 and 7 come back as 9, 7, 4.
    final String _sql = "SELECT * FROM Extra WHERE paymentId = ? ORDER BY Id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, paymentId);
    return __readExtras(_statement);
  }

  @Override
  public List<Extra> getExtrasByTourId(final long tourId) {
    final String _sql = "SELECT * FROM Extra WHERE TourId = ? ORDER BY Id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, tourId);
    return __readExtras(_statement);
  }

  @Override
  public List<Extra> getExtrasByTourAndTempId(final long tourId, final long tempId) {
    // Matches the server tour id or the offline temp id, so a trip's extras are found before and
    // after it has a tour id.
    final String _sql = "SELECT * FROM Extra WHERE TourId = ? OR TempId = ? ORDER BY Id DESC";
    // Example: with extra Id 5 stored under TourId 12 and extra Id 8 under TempId 3, a call with
    // 12 and 3 returns both, Id 8 first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, tourId);
    _statement.bindLong(2, tempId);
    return __readExtras(_statement);
  }

  // Runs the query and maps every row; the cursor and the pooled statement are released even when
  // mapping throws.
  private List<Extra> __readExtras(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "TempId");
      final int _cursorIndexOfExtraId = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtraId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "IsModified");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      // Sized to the row count up front, so adding rows never grows the list.
      final List<Extra> _result = new ArrayList<Extra>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Extra _item = new Extra();
        // Nullable columns are checked with isNull first, so SQL NULL becomes a null field rather
        // than 0.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setTourId(_cursor.isNull(_cursorIndexOfTourId) ? null : _cursor.getInt(_cursorIndexOfTourId));
        _item.setTempId(_cursor.isNull(_cursorIndexOfTempId) ? null : _cursor.getInt(_cursorIndexOfTempId));
        _item.setExtraId(_cursor.isNull(_cursorIndexOfExtraId) ? null : _cursor.getInt(_cursorIndexOfExtraId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setAmount(_cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getDouble(_cursorIndexOfAmount));
        // The two flags and paymentId are read without a null check and become plain values.
        _item.setIsModified(_cursor.getInt(_cursorIndexOfIsModified) != 0);
        _item.setIsActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
        _item.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        _item.reason = _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every field maps to an SQLite integer, real or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
