/*
 * Persists API calls together with their request, response and whether that response was applied.
 * Each call is keyed by a local id and found again by its request id. Adding goes through an
 * INSERT OR REPLACE adapter, and deleting matches the local id only, each inside its own
 * transaction. Both reads share one reader that maps every nullable column into a SuspendedApiCall
 * through its constructor. getAllSuspendedCalls returns the full table, and the request-id lookup
 * keeps the first row of the same mapping.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps API calls whose answer did not arrive, so they can be checked again by their request id.
 */
@SuppressWarnings("unchecked")
public final class SuspendedApiCallDao_Impl implements SuspendedApiCallDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SuspendedApiCall> __insertionAdapterOfSuspendedApiCall;

  private final EntityDeletionOrUpdateAdapter<SuspendedApiCall> __deletionAdapterOfSuspendedApiCall;

  public SuspendedApiCallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuspendedApiCall = new EntityInsertionAdapter<SuspendedApiCall>(__db) {
      @Override
      public String createQuery() {
        // REPLACE on id: adding a call whose id is already stored overwrites that row. A call
        // saved again with its response filled in therefore updates in place rather than adding a
        // second row.
        return "INSERT OR REPLACE INTO `SuspendedApiCall` (`id`,`url`,`requestId`,`requestParams`,`response`,`isResponseApplied`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SuspendedApiCall value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getRequestId() == null) {
          stmt.bindNull(3);
        } else {
          // requestId is what getSuspendedCallByRequestId matches; a NULL request id is never
          // found by that lookup, because SQL NULL equals no bound value.
          stmt.bindLong(3, value.getRequestId());
        }
        if (value.getRequestParams() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRequestParams());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponse());
        }
        // isResponseApplied keeps three states: NULL, 0 and 1; false is stored as 0, not as NULL.
        if (value.isResponseApplied() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.isResponseApplied() ? 1 : 0);
        }
      }
    };
    this.__deletionAdapterOfSuspendedApiCall = new EntityDeletionOrUpdateAdapter<SuspendedApiCall>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the local id alone; a call whose id is null binds NULL and removes nothing.
        return "DELETE FROM `SuspendedApiCall` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SuspendedApiCall value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void add(final SuspendedApiCall suspendedApiCall) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only once setTransactionSuccessful is reached; a throwing insert is
      // rolled back by endTransaction.
      __insertionAdapterOfSuspendedApiCall.insert(suspendedApiCall);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SuspendedApiCall suspendedApiCall) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row matching the passed call's id; a call that was never stored leaves
      // the table as it was.
      __deletionAdapterOfSuspendedApiCall.handle(suspendedApiCall);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SuspendedApiCall> getAllSuspendedCalls() {
    // Every kept call, in the order SQLite returns them without ORDER BY; an empty list when none
    // is kept.
    final String _sql = "SELECT * FROM SuspendedApiCall";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __readSuspendedApiCalls(_statement);
  }

  @Override
  public SuspendedApiCall getSuspendedCallByRequestId(final long requestId) {
    // Example: with rows for request ids 41 and 42, passing 42 returns only the row for 42.
    final String _sql = "SELECT * FROM SuspendedApiCall WHERE requestId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, requestId);
    // The first row read wins when several share the request id; null when none matches.
    final List<SuspendedApiCall> _list = __readSuspendedApiCalls(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  private List<SuspendedApiCall> __readSuspendedApiCalls(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfRequestParams = CursorUtil.getColumnIndexOrThrow(_cursor, "requestParams");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfIsResponseApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "isResponseApplied");
      final List<SuspendedApiCall> _result = new ArrayList<SuspendedApiCall>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Every column is nullable here: isNull is checked first, so a stored NULL reaches the
        // object as null.
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        final Long _tmpRequestId = _cursor.isNull(_cursorIndexOfRequestId) ? null : _cursor.getLong(_cursorIndexOfRequestId);
        final String _tmpRequestParams = _cursor.isNull(_cursorIndexOfRequestParams) ? null : _cursor.getString(_cursorIndexOfRequestParams);
        final String _tmpResponse = _cursor.isNull(_cursorIndexOfResponse) ? null : _cursor.getString(_cursorIndexOfResponse);
        // Any non-zero integer reads back as true.
        final Boolean _tmpIsResponseApplied = _cursor.isNull(_cursorIndexOfIsResponseApplied) ? null : _cursor.getInt(_cursorIndexOfIsResponseApplied) != 0;
        // Constructor order matches the column order: id, url, requestId, requestParams, response,
        // isResponseApplied.
        _result.add(new SuspendedApiCall(_tmpId, _tmpUrl, _tmpRequestId, _tmpRequestParams, _tmpResponse, _tmpIsResponseApplied));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: the columns are plain integers and text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
