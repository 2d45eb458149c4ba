/*
 * Implements OfflineBatchDao against the `offline_batch` table through Room. The constructor
 * builds three statement adapters once, for insert, delete and update, and each turns an
 * OfflineBatchLocal into bound SQL. The insert, update and delete methods run one adapter call
 * inside their own transaction on the shared RoomDatabase. getBatch reads every row back and
 * rebuilds each entity field by field. The two upsert overloads only wrap the inherited upsert in
 * a transaction. The column order used for binding, the column lookups in getBatch and the entity
 * constructor's argument order must all stay in step.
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

import com.obdatra.sdk.core.internal.model.OfflineBatchLocal;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType", "deprecation", "removal"})
public final class OfflineBatchDao_Impl extends OfflineBatchDao {
  // Every method and all three adapters use this one database, and its begin/end transaction calls
  // bracket each operation.
  public final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a constraint, such as a duplicate id, is skipped
  // instead of raising an exception.
  public final EntityInsertionAdapter<OfflineBatchLocal> __insertAdapterOfOfflineBatchLocal;

  // Matches rows by id only; the other fields of the entity passed in play no part in choosing
  // what is deleted.
  public final EntityDeletionOrUpdateAdapter<OfflineBatchLocal> __deleteAdapterOfOfflineBatchLocal;

  // Rewrites all 18 columns of the row whose id matches the entity's id.
  public final EntityDeletionOrUpdateAdapter<OfflineBatchLocal> __updateAdapterOfOfflineBatchLocal;

  public OfflineBatchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfflineBatchLocal = new EntityInsertionAdapter<OfflineBatchLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. When id is the integer primary key, SQLite then
        // picks a fresh key, so a new entity with id 0 gets one. Any other id is inserted as
        // given, and an id that already exists is dropped by IGNORE.
        return "INSERT OR IGNORE INTO `offline_batch` (`id`,`transactionType`,`hash`,`currency`,`cashierToken`,`employeeNumber`,`grossAmount`,`netAmount`,`cashbackAmount`,`reference`,`metadata1`,`metadata2`,`webHook`,`tipAmount`,`vatAmount`,`pos_entry_mode`,`tlv`,`test`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineBatchLocal entity) {
        // Placeholders are 1-based and follow the column list in createQuery. Reordering one side
        // without the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        // Each nullable string goes through bindNull when absent, because bindString does not
        // accept a null value.
        if (entity.getTransactionType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTransactionType());
        }
        if (entity.getHash() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHash());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrency());
        }
        if (entity.getCashierToken() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCashierToken());
        }
        if (entity.getEmployeeNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmployeeNumber());
        }
        statement.bindLong(7, entity.getGrossAmount());
        statement.bindLong(8, entity.getNetAmount());
        statement.bindLong(9, entity.getCashbackAmount());
        if (entity.getReference() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReference());
        }
        if (entity.getMetadata1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMetadata1());
        }
        if (entity.getMetadata2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMetadata2());
        }
        if (entity.getWebHook() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWebHook());
        }
        statement.bindLong(14, entity.getTipAmount());
        statement.bindLong(15, entity.getVatAmount());
        if (entity.getPos_entry_mode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPos_entry_mode());
        }
        if (entity.getTlv() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTlv());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = entity.getTest() ? 1 : 0;
        statement.bindLong(18, _tmp);
      }
    };
    this.__deleteAdapterOfOfflineBatchLocal = new EntityDeletionOrUpdateAdapter<OfflineBatchLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is bound, so deleting an entity whose id has no row deletes nothing and
        // raises no error.
        return "DELETE FROM `offline_batch` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineBatchLocal entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfOfflineBatchLocal = new EntityDeletionOrUpdateAdapter<OfflineBatchLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint clash undo this statement and throw. A WHERE clause that
        // matches no row changes nothing and does not fail.
        return "UPDATE OR ABORT `offline_batch` SET `id` = ?,`transactionType` = ?,`hash` = ?,`currency` = ?,`cashierToken` = ?,`employeeNumber` = ?,`grossAmount` = ?,`netAmount` = ?,`cashbackAmount` = ?,`reference` = ?,`metadata1` = ?,`metadata2` = ?,`webHook` = ?,`tipAmount` = ?,`vatAmount` = ?,`pos_entry_mode` = ?,`tlv` = ?,`test` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineBatchLocal entity) {
        // Placeholders 1 to 18 fill the SET list in the same order as the insert binding, with id
        // set to its own value.
        statement.bindLong(1, entity.getId());
        if (entity.getTransactionType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTransactionType());
        }
        if (entity.getHash() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHash());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrency());
        }
        if (entity.getCashierToken() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCashierToken());
        }
        if (entity.getEmployeeNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmployeeNumber());
        }
        statement.bindLong(7, entity.getGrossAmount());
        statement.bindLong(8, entity.getNetAmount());
        statement.bindLong(9, entity.getCashbackAmount());
        if (entity.getReference() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReference());
        }
        if (entity.getMetadata1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMetadata1());
        }
        if (entity.getMetadata2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMetadata2());
        }
        if (entity.getWebHook() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWebHook());
        }
        statement.bindLong(14, entity.getTipAmount());
        statement.bindLong(15, entity.getVatAmount());
        if (entity.getPos_entry_mode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPos_entry_mode());
        }
        if (entity.getTlv() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTlv());
        }
        final int _tmp = entity.getTest() ? 1 : 0;
        statement.bindLong(18, _tmp);
        // Placeholder 19 is the WHERE id, and it carries the same value as the SET id. An update
        // therefore never moves a row to a new id; it only looks for a row that already has the
        // entity's id.
        statement.bindLong(19, entity.getId());
      }
    };
  }

  @Override
  public void deleteAll(final List<OfflineBatchLocal> batch) {
    // Throws if a suspending transaction is in progress, since the calls below block the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each element, all inside this one transaction. If
      // one fails and this is the outermost transaction, endTransaction rolls back the deletions
      // already made.
      __deleteAdapterOfOfflineBatchLocal.handleMultiple(batch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OfflineBatchLocal> getBatch() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM offline_batch";
    // Takes a query object from Room's pool, sized for 0 bind arguments. It must be handed back
    // with release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Keeps getCount and the row loop inside one transaction, so both see the same set of rows.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first; null means no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // IllegalArgumentException here rather than yielding misplaced values.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfCashierToken = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierToken");
        final int _cursorIndexOfEmployeeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeNumber");
        final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
        final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
        final int _cursorIndexOfCashbackAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackAmount");
        final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
        final int _cursorIndexOfMetadata1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata1");
        final int _cursorIndexOfMetadata2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata2");
        final int _cursorIndexOfWebHook = CursorUtil.getColumnIndexOrThrow(_cursor, "webHook");
        final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tipAmount");
        final int _cursorIndexOfVatAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "vatAmount");
        final int _cursorIndexOfPosEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_entry_mode");
        final int _cursorIndexOfTlv = CursorUtil.getColumnIndexOrThrow(_cursor, "tlv");
        final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
        // Presized to the row count. An empty table yields an empty list, never null.
        final List<OfflineBatchLocal> _result = new ArrayList<OfflineBatchLocal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OfflineBatchLocal _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTransactionType;
          if (_cursor.isNull(_cursorIndexOfTransactionType)) {
            _tmpTransactionType = null;
          } else {
            _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
          }
          final String _tmpHash;
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpCashierToken;
          if (_cursor.isNull(_cursorIndexOfCashierToken)) {
            _tmpCashierToken = null;
          } else {
            _tmpCashierToken = _cursor.getString(_cursorIndexOfCashierToken);
          }
          final String _tmpEmployeeNumber;
          if (_cursor.isNull(_cursorIndexOfEmployeeNumber)) {
            _tmpEmployeeNumber = null;
          } else {
            _tmpEmployeeNumber = _cursor.getString(_cursorIndexOfEmployeeNumber);
          }
          final int _tmpGrossAmount;
          _tmpGrossAmount = _cursor.getInt(_cursorIndexOfGrossAmount);
          final int _tmpNetAmount;
          _tmpNetAmount = _cursor.getInt(_cursorIndexOfNetAmount);
          final int _tmpCashbackAmount;
          _tmpCashbackAmount = _cursor.getInt(_cursorIndexOfCashbackAmount);
          final String _tmpReference;
          if (_cursor.isNull(_cursorIndexOfReference)) {
            _tmpReference = null;
          } else {
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
          }
          final String _tmpMetadata1;
          if (_cursor.isNull(_cursorIndexOfMetadata1)) {
            _tmpMetadata1 = null;
          } else {
            _tmpMetadata1 = _cursor.getString(_cursorIndexOfMetadata1);
          }
          final String _tmpMetadata2;
          if (_cursor.isNull(_cursorIndexOfMetadata2)) {
            _tmpMetadata2 = null;
          } else {
            _tmpMetadata2 = _cursor.getString(_cursorIndexOfMetadata2);
          }
          final String _tmpWebHook;
          if (_cursor.isNull(_cursorIndexOfWebHook)) {
            _tmpWebHook = null;
          } else {
            _tmpWebHook = _cursor.getString(_cursorIndexOfWebHook);
          }
          final int _tmpTipAmount;
          _tmpTipAmount = _cursor.getInt(_cursorIndexOfTipAmount);
          final int _tmpVatAmount;
          _tmpVatAmount = _cursor.getInt(_cursorIndexOfVatAmount);
          final String _tmpPos_entry_mode;
          if (_cursor.isNull(_cursorIndexOfPosEntryMode)) {
            _tmpPos_entry_mode = null;
          } else {
            _tmpPos_entry_mode = _cursor.getString(_cursorIndexOfPosEntryMode);
          }
          final String _tmpTlv;
          if (_cursor.isNull(_cursorIndexOfTlv)) {
            _tmpTlv = null;
          } else {
            _tmpTlv = _cursor.getString(_cursorIndexOfTlv);
          }
          final boolean _tmpTest;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTest);
          // Any nonzero stored value counts as true. For example, 1 or 2 gives true and only 0
          // gives false.
          _tmpTest = _tmp != 0;
          // Arguments follow the entity constructor's order, which mirrors the table's column
          // order used above.
          _item = new OfflineBatchLocal(_tmpId,_tmpTransactionType,_tmpHash,_tmpCurrency,_tmpCashierToken,_tmpEmployeeNumber,_tmpGrossAmount,_tmpNetAmount,_tmpCashbackAmount,_tmpReference,_tmpMetadata1,_tmpMetadata2,_tmpWebHook,_tmpTipAmount,_tmpVatAmount,_tmpPos_entry_mode,_tmpTlv,_tmpTest);
          _result.add(_item);
        }
        // Marked successful before returning so that endTransaction commits. The inner finally
        // closes the cursor and releases the query first; the outer finally then ends the
        // transaction.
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
  public void delete(final OfflineBatchLocal offlineBatchLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfOfflineBatchLocal.handle(offlineBatchLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final OfflineBatchLocal offlineBatchLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when IGNORE skipped the row, for example because of a
      // duplicate id.
      final long _result = __insertAdapterOfOfflineBatchLocal.insertAndReturnId(offlineBatchLocal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OfflineBatchLocal offlineBatchLocal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so an entity whose id has no row is passed over
      // silently.
      __updateAdapterOfOfflineBatchLocal.handle(offlineBatchLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final OfflineBatchLocal offlineBatchLocal) {
    // Unlike the other writes, both upsert overloads skip the suspending-transaction check. Every
    // statement the inherited upsert issues commits or rolls back together as one unit.
    __db.beginTransaction();
    try {
      super.upsert(offlineBatchLocal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends OfflineBatchLocal> list) {
    __db.beginTransaction();
    try {
      // The whole list is handled inside this one transaction, not one transaction per element.
      super.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends OfflineBatchLocal> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id. If any update aborts, the exception leaves the
      // method and, in an outermost transaction, the earlier updates roll back with it.
      __updateAdapterOfOfflineBatchLocal.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends OfflineBatchLocal> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the order of the input list, with -1 in the slot of each element that
      // IGNORE skipped.
      final List<Long> _result = __insertAdapterOfOfflineBatchLocal.insertAndReturnIdsList(events);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
