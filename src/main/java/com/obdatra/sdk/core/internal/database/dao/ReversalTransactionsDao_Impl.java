/*
 * Implements ReversalTransactionsDao over the `reversal_transactions` table through Room. The
 * constructor builds insert, delete and update adapters that bind four fields: id, paymentId,
 * originalIdempotencyKey and reason. Each method runs one adapter call, a full-table read, or the
 * inherited upsert inside a transaction on the shared database. Delete and update find rows by id.
 * getTransactions rebuilds entities in the same four-column order that the adapters bind.
 */
package com.obdatra.sdk.core.internal.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdatra.sdk.core.internal.model.ReversalTransactionsLocal;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType", "deprecation", "removal"})
public final class ReversalTransactionsDao_Impl extends ReversalTransactionsDao {
  // All adapters and methods share this database, and its transaction calls bracket every
  // operation.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ReversalTransactionsLocal> __insertAdapterOfReversalTransactionsLocal;

  public final EntityDeletionOrUpdateAdapter<ReversalTransactionsLocal> __deleteAdapterOfReversalTransactionsLocal;

  public final EntityDeletionOrUpdateAdapter<ReversalTransactionsLocal> __updateAdapterOfReversalTransactionsLocal;

  public ReversalTransactionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfReversalTransactionsLocal = new EntityInsertionAdapter<ReversalTransactionsLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite assigns the key when id is the integer
        // primary key. With IGNORE, a row that breaks a constraint, such as an existing id, is
        // dropped without an exception.
        return "INSERT OR IGNORE INTO `reversal_transactions` (`id`,`paymentId`,`originalIdempotencyKey`,`reason`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReversalTransactionsLocal entity) {
        // Placeholder positions must match the column list above. Null strings use bindNull
        // because bindString does not accept null.
        statement.bindLong(1, entity.getId());
        if (entity.getPaymentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPaymentId());
        }
        if (entity.getOriginalIdempotencyKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOriginalIdempotencyKey());
        }
        if (entity.getReason() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReason());
        }
      }
    };
    this.__deleteAdapterOfReversalTransactionsLocal = new EntityDeletionOrUpdateAdapter<ReversalTransactionsLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id decides which row goes; an id with no row deletes nothing.
        return "DELETE FROM `reversal_transactions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReversalTransactionsLocal entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfReversalTransactionsLocal = new EntityDeletionOrUpdateAdapter<ReversalTransactionsLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT undoes this statement and throws on a constraint clash. id is set to its own
        // value, since placeholders 1 and 5 both carry the entity's id.
        return "UPDATE OR ABORT `reversal_transactions` SET `id` = ?,`paymentId` = ?,`originalIdempotencyKey` = ?,`reason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReversalTransactionsLocal entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPaymentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPaymentId());
        }
        if (entity.getOriginalIdempotencyKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOriginalIdempotencyKey());
        }
        if (entity.getReason() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReason());
        }
        // The WHERE id is the entity's current id, so an update can never change a row's id.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public void deleteAll(final List<ReversalTransactionsLocal> transactions) {
    // Throws if a suspending transaction is active, because this call blocks the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE per list element, all in this transaction. A failure part way rolls the earlier
      // deletes back if this transaction is the outermost.
      __deleteAdapterOfReversalTransactionsLocal.handleMultiple(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReversalTransactionsLocal> getTransactions() {
    // Full-table read without ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM reversal_transactions";
    // Pooled query with 0 bind arguments, handed back by release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Not copied into memory first, and no cancellation signal is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are resolved by name before the loop; a missing one throws
        // IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfOriginalIdempotencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "originalIdempotencyKey");
        final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
        // Sized to the row count; an empty table gives an empty list rather than null.
        final List<ReversalTransactionsLocal> _result = new ArrayList<ReversalTransactionsLocal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ReversalTransactionsLocal _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpPaymentId;
          if (_cursor.isNull(_cursorIndexOfPaymentId)) {
            _tmpPaymentId = null;
          } else {
            _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
          }
          final String _tmpOriginalIdempotencyKey;
          if (_cursor.isNull(_cursorIndexOfOriginalIdempotencyKey)) {
            _tmpOriginalIdempotencyKey = null;
          } else {
            _tmpOriginalIdempotencyKey = _cursor.getString(_cursorIndexOfOriginalIdempotencyKey);
          }
          final String _tmpReason;
          if (_cursor.isNull(_cursorIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
          }
          _item = new ReversalTransactionsLocal(_tmpId,_tmpPaymentId,_tmpOriginalIdempotencyKey,_tmpReason);
          _result.add(_item);
        }
        // Marked successful so endTransaction commits. The cursor is closed and the query released
        // before the transaction ends.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReversalTransactionsLocal reversalTransactionsLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfReversalTransactionsLocal.handle(reversalTransactionsLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ReversalTransactionsLocal reversalTransactionsLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 if IGNORE skipped the row.
      final long _result = __insertAdapterOfReversalTransactionsLocal.insertAndReturnId(reversalTransactionsLocal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReversalTransactionsLocal reversalTransactionsLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count is discarded, so a missing id is passed over silently.
      __updateAdapterOfReversalTransactionsLocal.handle(reversalTransactionsLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final ReversalTransactionsLocal reversalTransactionsLocal) {
    // Both upsert overloads skip the suspending-transaction check and make the inherited upsert's
    // statements commit or roll back as one unit.
    __db.beginTransaction();
    try {
      super.upsert(reversalTransactionsLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends ReversalTransactionsLocal> list) {
    __db.beginTransaction();
    try {
      super.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ReversalTransactionsLocal> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id. An abort on any one throws out of the method,
      // undoing earlier updates in an outermost transaction.
      __updateAdapterOfReversalTransactionsLocal.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ReversalTransactionsLocal> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids follow the input order, with -1 for each element that IGNORE skipped.
      final List<Long> _result = __insertAdapterOfReversalTransactionsLocal.insertAndReturnIdsList(events);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
