/*
 * Writes and reads seating capacities. A list is saved through an INSERT OR REPLACE adapter, and
 * the table is cleared with a shared DELETE statement; each of the two runs inside its own
 * transaction. All lookups pass a pooled query to one reader that builds each SeatingCapacity
 * through its constructor, with every column nullable. The lookup by vId keeps only the first row
 * of that list.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps SeatingCapacity objects onto the SeatingCapacity table. A capacity is looked up by its
 * server id vId (the id the fare calculator sends and stores), or by its seat count Value.
 */
@SuppressWarnings("unchecked")
public final class SeatingCapacityDao_Impl implements SeatingCapacityDao {
  /**
   * Database all statements and transactions of this DAO run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeatingCapacity> __insertionAdapterOfSeatingCapacity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeatingCapacity;

  public SeatingCapacityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeatingCapacity = new EntityInsertionAdapter<SeatingCapacity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE on the local key id: a capacity saved again with the same id overwrites its row,
        // and one with a null id gets a new key.
        return "INSERT OR REPLACE INTO `SeatingCapacity` (`id`,`vId`,`Value`,`Status`,`TenantId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeatingCapacity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getValue());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          // Status keeps three states: NULL, 0 for false and 1 for true.
          stmt.bindLong(4, value.getStatus() ? 1 : 0);
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTenantId());
        }
      }
    };
    // Empties the whole table in one statement, reused through acquire and release.
    this.__preparedStmtOfDeleteAllSeatingCapacity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SeatingCapacity";
        return _query;
      }
    };
  }

  @Override
  public List<Long> saveSeatingCapacityList(final List<SeatingCapacity> seatingCapacity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of each inserted capacity in the order of the input list, so three
      // capacities give three ids. The whole list shares one transaction, so a failure part-way
      // leaves none of them written.
      List<Long> _result = __insertionAdapterOfSeatingCapacity.insertAndReturnIdsList(seatingCapacity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSeatingCapacity() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeatingCapacity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSeatingCapacity.release(_stmt);
    }
  }

  @Override
  public List<SeatingCapacity> getAll() {
    // Every stored capacity, in the order SQLite returns them without ORDER BY; the list is empty
    // right after the table is cleared.
    final String _sql = "SELECT * FROM SeatingCapacity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __readSeatingCapacities(_statement);
  }

  @Override
  public List<SeatingCapacity> getSeatingCapacityForValue(final int value) {
    // All capacities with this seat count; several rows can share one Value.
    final String _sql = "SELECT * FROM SeatingCapacity WHERE Value = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, value);
    return __readSeatingCapacities(_statement);
  }

  @Override
  public SeatingCapacity getSeatingCapacityById(final long seatingCapacityId) {
    // Matches vId, not the local key id, so callers pass the server id here.
    final String _sql = "SELECT * FROM SeatingCapacity WHERE vId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, seatingCapacityId);
    // Only the first matching row is returned; null when none matches.
    final List<SeatingCapacity> _list = __readSeatingCapacities(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<SeatingCapacity> getByValue(final int value) {
    // Runs the same Value query as getSeatingCapacityForValue, so both return identical lists for
    // one seat count.
    final String _sql = "SELECT * FROM SeatingCapacity WHERE Value = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, value);
    return __readSeatingCapacities(_statement);
  }

  private List<SeatingCapacity> __readSeatingCapacities(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVId = CursorUtil.getColumnIndexOrThrow(_cursor, "vId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "TenantId");
      // Sized to the cursor's row count so filling it never resizes.
      final List<SeatingCapacity> _result = new ArrayList<SeatingCapacity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each column is checked with isNull first, so a stored NULL becomes a null field rather
        // than 0 or false.
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        final Long _tmpVId = _cursor.isNull(_cursorIndexOfVId) ? null : _cursor.getLong(_cursorIndexOfVId);
        final Integer _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getInt(_cursorIndexOfValue);
        final Boolean _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus) != 0;
        final Integer _tmpTenantId = _cursor.isNull(_cursorIndexOfTenantId) ? null : _cursor.getInt(_cursorIndexOfTenantId);
        // Constructor order: local id, server vId, seat count Value, Status, TenantId.
        _result.add(new SeatingCapacity(_tmpId, _tmpVId, _tmpValue, _tmpStatus, _tmpTenantId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: all five columns are plain integers in SQLite.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
