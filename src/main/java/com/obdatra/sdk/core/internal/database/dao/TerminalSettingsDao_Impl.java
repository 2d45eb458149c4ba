/*
 * Maps TerminalSettingsLocal objects to and from rows of the terminal_settings table. The
 * constructor builds three statement adapters on the shared RoomDatabase: insert, delete by id and
 * update by id. Single and list insert, delete and update each run one adapter inside a
 * transaction that commits only if the adapter call returns without throwing. The upsert overloads
 * wrap the superclass logic in a transaction. Two readers run the same lookup by
 * terminalMacAddress: getSettings runs it once, and getSettingsObservable runs it again whenever
 * the table changes. Both rebuild the object column by column in the entity constructor's argument
 * order.
 */
package com.obdatra.sdk.core.internal.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdatra.sdk.core.internal.database.MapConverter;
import com.obdatra.sdk.core.internal.model.TerminalSettingsLocal;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every public method opens its own transaction on __db. When called inside an outer transaction,
 * those calls join it, so their work commits or rolls back with the caller's.
 */
@SuppressWarnings("unchecked")
public final class TerminalSettingsDao_Impl extends TerminalSettingsDao {
  /**
   * The one database handle that every adapter, query and transaction in this class goes through.
   * Nested begin/end pairs on it behave as a single transaction.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both the single and the list insert. Its statement
   * skips rows that clash on a constraint instead of failing.
   */
  public final EntityInsertionAdapter<TerminalSettingsLocal> __insertionAdapterOfTerminalSettingsLocal;

  /**
   * Deletes match on id alone, so every other field of the passed object is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<TerminalSettingsLocal> __deletionAdapterOfTerminalSettingsLocal;

  /**
   * Rewrites all 33 columns of the row whose id matches the object's id. Both update overloads
   * share it.
   */
  public final EntityDeletionOrUpdateAdapter<TerminalSettingsLocal> __updateAdapterOfTerminalSettingsLocal;

  /**
   * Only SQL text and binding logic are set up here. No statement runs until a DAO method uses an
   * adapter, so construction touches no tables.
   */
  public TerminalSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTerminalSettingsLocal = new EntityInsertionAdapter<TerminalSettingsLocal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key, while a nonzero
        // id such as 12 is written as 12. OR IGNORE means a clash with an existing row, for
        // example a second insert with id 12, skips the row without an exception.
        return "INSERT OR IGNORE INTO `terminal_settings` (`id`,`terminalId`,`terminalIdEmvCompatible`,`terminalMacAddress`,`terminalType`,`blocked`,`enforceUpdates`,`success`,`merchantId`,`merchantName`,`merchantCompanyNumber`,`merchantTaxVatNumber`,`merchantAddressLine1`,`merchantAddressLine2`,`merchantCity`,`merchantRegion`,`merchantCountry`,`merchantPhone`,`merchantLatitude`,`merchantLongitude`,`dcc`,`defaultTip`,`offlinePin`,`offlineFloorLimit`,`maxTipMultiplier`,`defaultTipFlow`,`defaultCurrency`,`allowOffline`,`allowCashback`,`parameterUpdateAt`,`timeNow`,`locale`,`isUpdatesAvailable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TerminalSettingsLocal value) {
        // The id is bound as a plain long; a value of 0 is what nullif in the SQL treats as "no id
        // yet".
        stmt.bindLong(1, value.getId());
        // Nullable strings bind SQL NULL explicitly rather than passing null to bindString.
        if (value.getTerminalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTerminalId());
        }
        if (value.getTerminalIdEmvCompatible() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTerminalIdEmvCompatible());
        }
        if (value.getTerminalMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerminalMacAddress());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminalType());
        }
        // blocked is a nullable Boolean, so it has three stored states: NULL, 1 for true and 0 for
        // false. The readers map these back the same way, keeping "unknown" distinct from false.
        final Integer _tmp;
        if (value.getBlocked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBlocked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getEnforceUpdates() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getEnforceUpdates() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // success follows the same three-state rule, so a missing value stays NULL instead of
        // defaulting to 0.
        final Integer _tmp_2;
        if (value.getSuccess() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSuccess() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMerchantId());
        }
        if (value.getMerchantName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMerchantName());
        }
        if (value.getMerchantCompanyNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMerchantCompanyNumber());
        }
        if (value.getMerchantTaxVatNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMerchantTaxVatNumber());
        }
        if (value.getMerchantAddressLine1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMerchantAddressLine1());
        }
        if (value.getMerchantAddressLine2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMerchantAddressLine2());
        }
        if (value.getMerchantCity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMerchantCity());
        }
        if (value.getMerchantRegion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMerchantRegion());
        }
        if (value.getMerchantCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMerchantCountry());
        }
        if (value.getMerchantPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMerchantPhone());
        }
        // Latitude and longitude are primitives and are bound as-is with no null case.
        stmt.bindDouble(19, value.getMerchantLatitude());
        stmt.bindDouble(20, value.getMerchantLongitude());
        // Primitive booleans such as dcc always store 0 or 1, never NULL, unlike blocked,
        // enforceUpdates and success above.
        final int _tmp_3;
        _tmp_3 = value.getDcc() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDefaultTip() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getOfflinePin() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        // offlineFloorLimit and defaultTipFlow are widened to long for binding, and
        // maxTipMultiplier binds as a double.
        stmt.bindLong(24, value.getOfflineFloorLimit());
        stmt.bindDouble(25, value.getMaxTipMultiplier());
        stmt.bindLong(26, value.getDefaultTipFlow());
        if (value.getDefaultCurrency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDefaultCurrency());
        }
        final int _tmp_6;
        _tmp_6 = value.getAllowOffline() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getAllowCashback() ? 1 : 0;
        stmt.bindLong(29, _tmp_7);
        if (value.getParameterUpdateAt() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getParameterUpdateAt());
        }
        if (value.getTimeNow() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTimeNow());
        }
        // The locale map is serialized by MapConverter.fromStringMap into one text column. If the
        // converter yields null, the column gets NULL.
        final String _tmp_8;
        _tmp_8 = MapConverter.fromStringMap(value.getLocale());
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_8);
        }
        final int _tmp_9;
        // isUpdatesAvailable is the 33rd and last parameter, so the number of placeholders in the
        // insert SQL must stay 33.
        _tmp_9 = value.isUpdatesAvailable() ? 1 : 0;
        stmt.bindLong(33, _tmp_9);
      }
    };
    // This adapter and the update adapter below share one base type. Calling handle on it returns
    // a count of affected rows.
    this.__deletionAdapterOfTerminalSettingsLocal = new EntityDeletionOrUpdateAdapter<TerminalSettingsLocal>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row. An id matching nothing deletes nothing and raises no error.
        return "DELETE FROM `terminal_settings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TerminalSettingsLocal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used by both update methods. Its statement identifies the row by the object's current id.
    this.__updateAdapterOfTerminalSettingsLocal = new EntityDeletionOrUpdateAdapter<TerminalSettingsLocal>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's column order, and WHERE id = ? adds a 34th parameter.
        // OR ABORT makes a constraint clash throw, which skips setTransactionSuccessful so the
        // enclosing transaction rolls back.
        return "UPDATE OR ABORT `terminal_settings` SET `id` = ?,`terminalId` = ?,`terminalIdEmvCompatible` = ?,`terminalMacAddress` = ?,`terminalType` = ?,`blocked` = ?,`enforceUpdates` = ?,`success` = ?,`merchantId` = ?,`merchantName` = ?,`merchantCompanyNumber` = ?,`merchantTaxVatNumber` = ?,`merchantAddressLine1` = ?,`merchantAddressLine2` = ?,`merchantCity` = ?,`merchantRegion` = ?,`merchantCountry` = ?,`merchantPhone` = ?,`merchantLatitude` = ?,`merchantLongitude` = ?,`dcc` = ?,`defaultTip` = ?,`offlinePin` = ?,`offlineFloorLimit` = ?,`maxTipMultiplier` = ?,`defaultTipFlow` = ?,`defaultCurrency` = ?,`allowOffline` = ?,`allowCashback` = ?,`parameterUpdateAt` = ?,`timeNow` = ?,`locale` = ?,`isUpdatesAvailable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TerminalSettingsLocal value) {
        // Writes the id back onto itself. No nullif applies here, so an id of 0 is set and matched
        // literally as 0.
        stmt.bindLong(1, value.getId());
        if (value.getTerminalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTerminalId());
        }
        if (value.getTerminalIdEmvCompatible() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTerminalIdEmvCompatible());
        }
        if (value.getTerminalMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerminalMacAddress());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminalType());
        }
        final Integer _tmp;
        if (value.getBlocked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBlocked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getEnforceUpdates() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getEnforceUpdates() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getSuccess() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSuccess() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMerchantId());
        }
        if (value.getMerchantName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMerchantName());
        }
        if (value.getMerchantCompanyNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMerchantCompanyNumber());
        }
        if (value.getMerchantTaxVatNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMerchantTaxVatNumber());
        }
        if (value.getMerchantAddressLine1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMerchantAddressLine1());
        }
        if (value.getMerchantAddressLine2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMerchantAddressLine2());
        }
        if (value.getMerchantCity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMerchantCity());
        }
        if (value.getMerchantRegion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMerchantRegion());
        }
        if (value.getMerchantCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMerchantCountry());
        }
        if (value.getMerchantPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMerchantPhone());
        }
        stmt.bindDouble(19, value.getMerchantLatitude());
        stmt.bindDouble(20, value.getMerchantLongitude());
        final int _tmp_3;
        _tmp_3 = value.getDcc() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDefaultTip() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getOfflinePin() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        stmt.bindLong(24, value.getOfflineFloorLimit());
        stmt.bindDouble(25, value.getMaxTipMultiplier());
        stmt.bindLong(26, value.getDefaultTipFlow());
        if (value.getDefaultCurrency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDefaultCurrency());
        }
        final int _tmp_6;
        _tmp_6 = value.getAllowOffline() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getAllowCashback() ? 1 : 0;
        stmt.bindLong(29, _tmp_7);
        if (value.getParameterUpdateAt() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getParameterUpdateAt());
        }
        if (value.getTimeNow() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTimeNow());
        }
        final String _tmp_8;
        _tmp_8 = MapConverter.fromStringMap(value.getLocale());
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.isUpdatesAvailable() ? 1 : 0;
        stmt.bindLong(33, _tmp_9);
        // This second copy of the id selects the row. If no row has this id, the update changes
        // nothing and throws nothing.
        stmt.bindLong(34, value.getId());
      }
    };
  }

  @Override
  public long insert(TerminalSettingsLocal settings) {
    // Room throws here if the calling thread is inside a suspending transaction, where this
    // blocking call would otherwise run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTerminalSettingsLocal.insertAndReturnId(settings);
      // Only this call makes endTransaction commit. If insertAndReturnId throws, the call is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TerminalSettingsLocal settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, and that number is dropped here, so callers
      // cannot tell whether a row existed.
      __deletionAdapterOfTerminalSettingsLocal.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TerminalSettingsLocal settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTerminalSettingsLocal.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(TerminalSettingsLocal t) {
    __db.beginTransaction();
    try {
      super.upsert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(List<? extends TerminalSettingsLocal> list) {
    __db.beginTransaction();
    try {
      super.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends TerminalSettingsLocal> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList reuses one compiled statement for every element instead of
      // preparing one per row.
      List<Long> _result = __insertionAdapterOfTerminalSettingsLocal.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends TerminalSettingsLocal> settingsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTerminalSettingsLocal.handleMultiple(settingsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TerminalSettingsLocal getSettings(String macAddress) {
    final String _sql = "SELECT * FROM terminal_settings WHERE terminalMacAddress=? ";
    // acquire takes a pooled statement sized for one argument. The statement must be released,
    // which the inner finally does, so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so all columns come from one consistent view. Marking it
    // successful later just ends it normally, since nothing is written.
    __db.beginTransaction();
    try {
      // The cursor is closed in the inner finally before the transaction ends in the outer one, on
      // both normal return and exceptions.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before any value is read. Because the query
        // uses SELECT *, renaming or dropping any of these columns makes getColumnIndexOrThrow
        // throw here rather than read the wrong column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
        final int _cursorIndexOfTerminalIdEmvCompatible = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalIdEmvCompatible");
        final int _cursorIndexOfTerminalMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalMacAddress");
        final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
        final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
        final int _cursorIndexOfEnforceUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceUpdates");
        final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
        final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
        final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
        final int _cursorIndexOfMerchantCompanyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCompanyNumber");
        final int _cursorIndexOfMerchantTaxVatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantTaxVatNumber");
        final int _cursorIndexOfMerchantAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAddressLine1");
        final int _cursorIndexOfMerchantAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAddressLine2");
        final int _cursorIndexOfMerchantCity = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCity");
        final int _cursorIndexOfMerchantRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantRegion");
        final int _cursorIndexOfMerchantCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCountry");
        final int _cursorIndexOfMerchantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantPhone");
        final int _cursorIndexOfMerchantLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantLatitude");
        final int _cursorIndexOfMerchantLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantLongitude");
        final int _cursorIndexOfDcc = CursorUtil.getColumnIndexOrThrow(_cursor, "dcc");
        final int _cursorIndexOfDefaultTip = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTip");
        final int _cursorIndexOfOfflinePin = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePin");
        final int _cursorIndexOfOfflineFloorLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineFloorLimit");
        final int _cursorIndexOfMaxTipMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTipMultiplier");
        final int _cursorIndexOfDefaultTipFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTipFlow");
        final int _cursorIndexOfDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCurrency");
        final int _cursorIndexOfAllowOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOffline");
        final int _cursorIndexOfAllowCashback = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCashback");
        final int _cursorIndexOfParameterUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterUpdateAt");
        final int _cursorIndexOfTimeNow = CursorUtil.getColumnIndexOrThrow(_cursor, "timeNow");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
        final int _cursorIndexOfIsUpdatesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdatesAvailable");
        final TerminalSettingsLocal _result;
        // moveToFirst is false for an empty result, which leads to the null return below. Rows
        // after the first are never read.
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          // The id is read with no null check.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTerminalId;
          if (_cursor.isNull(_cursorIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
          }
          final String _tmpTerminalIdEmvCompatible;
          if (_cursor.isNull(_cursorIndexOfTerminalIdEmvCompatible)) {
            _tmpTerminalIdEmvCompatible = null;
          } else {
            _tmpTerminalIdEmvCompatible = _cursor.getString(_cursorIndexOfTerminalIdEmvCompatible);
          }
          final String _tmpTerminalMacAddress;
          if (_cursor.isNull(_cursorIndexOfTerminalMacAddress)) {
            _tmpTerminalMacAddress = null;
          } else {
            _tmpTerminalMacAddress = _cursor.getString(_cursorIndexOfTerminalMacAddress);
          }
          final String _tmpTerminalType;
          if (_cursor.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
          }
          // Nullable booleans are read through an Integer. NULL gives null and any nonzero value
          // gives true, so a stored 2 reads back as true and 0 as false.
          final Boolean _tmpBlocked;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfBlocked)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfBlocked);
          }
          if (_tmp == null) {
            _tmpBlocked = null;
          } else {
            _tmpBlocked = _tmp != 0;
          }
          final Boolean _tmpEnforceUpdates;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEnforceUpdates)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnforceUpdates);
          }
          if (_tmp_1 == null) {
            _tmpEnforceUpdates = null;
          } else {
            _tmpEnforceUpdates = _tmp_1 != 0;
          }
          final Boolean _tmpSuccess;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSuccess)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfSuccess);
          }
          if (_tmp_2 == null) {
            _tmpSuccess = null;
          } else {
            _tmpSuccess = _tmp_2 != 0;
          }
          final String _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
          }
          final String _tmpMerchantName;
          if (_cursor.isNull(_cursorIndexOfMerchantName)) {
            _tmpMerchantName = null;
          } else {
            _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName);
          }
          final String _tmpMerchantCompanyNumber;
          if (_cursor.isNull(_cursorIndexOfMerchantCompanyNumber)) {
            _tmpMerchantCompanyNumber = null;
          } else {
            _tmpMerchantCompanyNumber = _cursor.getString(_cursorIndexOfMerchantCompanyNumber);
          }
          final String _tmpMerchantTaxVatNumber;
          if (_cursor.isNull(_cursorIndexOfMerchantTaxVatNumber)) {
            _tmpMerchantTaxVatNumber = null;
          } else {
            _tmpMerchantTaxVatNumber = _cursor.getString(_cursorIndexOfMerchantTaxVatNumber);
          }
          final String _tmpMerchantAddressLine1;
          if (_cursor.isNull(_cursorIndexOfMerchantAddressLine1)) {
            _tmpMerchantAddressLine1 = null;
          } else {
            _tmpMerchantAddressLine1 = _cursor.getString(_cursorIndexOfMerchantAddressLine1);
          }
          final String _tmpMerchantAddressLine2;
          if (_cursor.isNull(_cursorIndexOfMerchantAddressLine2)) {
            _tmpMerchantAddressLine2 = null;
          } else {
            _tmpMerchantAddressLine2 = _cursor.getString(_cursorIndexOfMerchantAddressLine2);
          }
          final String _tmpMerchantCity;
          if (_cursor.isNull(_cursorIndexOfMerchantCity)) {
            _tmpMerchantCity = null;
          } else {
            _tmpMerchantCity = _cursor.getString(_cursorIndexOfMerchantCity);
          }
          final String _tmpMerchantRegion;
          if (_cursor.isNull(_cursorIndexOfMerchantRegion)) {
            _tmpMerchantRegion = null;
          } else {
            _tmpMerchantRegion = _cursor.getString(_cursorIndexOfMerchantRegion);
          }
          final String _tmpMerchantCountry;
          if (_cursor.isNull(_cursorIndexOfMerchantCountry)) {
            _tmpMerchantCountry = null;
          } else {
            _tmpMerchantCountry = _cursor.getString(_cursorIndexOfMerchantCountry);
          }
          final String _tmpMerchantPhone;
          if (_cursor.isNull(_cursorIndexOfMerchantPhone)) {
            _tmpMerchantPhone = null;
          } else {
            _tmpMerchantPhone = _cursor.getString(_cursorIndexOfMerchantPhone);
          }
          // Coordinates, primitive flags and the numeric settings are read without null checks,
          // matching the insert side, which never writes NULL for them.
          final double _tmpMerchantLatitude;
          _tmpMerchantLatitude = _cursor.getDouble(_cursorIndexOfMerchantLatitude);
          final double _tmpMerchantLongitude;
          _tmpMerchantLongitude = _cursor.getDouble(_cursorIndexOfMerchantLongitude);
          // Primitive flags treat any nonzero value as true. For example, 1 gives true and 0 gives
          // false.
          final boolean _tmpDcc;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfDcc);
          _tmpDcc = _tmp_3 != 0;
          final boolean _tmpDefaultTip;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfDefaultTip);
          _tmpDefaultTip = _tmp_4 != 0;
          final boolean _tmpOfflinePin;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfOfflinePin);
          _tmpOfflinePin = _tmp_5 != 0;
          final int _tmpOfflineFloorLimit;
          // getInt narrows the stored integer to an int, matching the int field that was widened
          // to long on the way in.
          _tmpOfflineFloorLimit = _cursor.getInt(_cursorIndexOfOfflineFloorLimit);
          final double _tmpMaxTipMultiplier;
          _tmpMaxTipMultiplier = _cursor.getDouble(_cursorIndexOfMaxTipMultiplier);
          final int _tmpDefaultTipFlow;
          _tmpDefaultTipFlow = _cursor.getInt(_cursorIndexOfDefaultTipFlow);
          final String _tmpDefaultCurrency;
          if (_cursor.isNull(_cursorIndexOfDefaultCurrency)) {
            _tmpDefaultCurrency = null;
          } else {
            _tmpDefaultCurrency = _cursor.getString(_cursorIndexOfDefaultCurrency);
          }
          final boolean _tmpAllowOffline;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfAllowOffline);
          _tmpAllowOffline = _tmp_6 != 0;
          final boolean _tmpAllowCashback;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfAllowCashback);
          _tmpAllowCashback = _tmp_7 != 0;
          final String _tmpParameterUpdateAt;
          if (_cursor.isNull(_cursorIndexOfParameterUpdateAt)) {
            _tmpParameterUpdateAt = null;
          } else {
            _tmpParameterUpdateAt = _cursor.getString(_cursorIndexOfParameterUpdateAt);
          }
          final String _tmpTimeNow;
          if (_cursor.isNull(_cursorIndexOfTimeNow)) {
            _tmpTimeNow = null;
          } else {
            _tmpTimeNow = _cursor.getString(_cursorIndexOfTimeNow);
          }
          // The locale text goes straight to MapConverter.fromString with no isNull check, so
          // handling of a missing value is left to that converter.
          final Map<String, String> _tmpLocale;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfLocale);
          _tmpLocale = MapConverter.fromString(_tmp_8);
          final boolean _tmpIsUpdatesAvailable;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsUpdatesAvailable);
          _tmpIsUpdatesAvailable = _tmp_9 != 0;
          // The arguments must follow the entity constructor's parameter order exactly. Swapping
          // two neighbours of the same type, such as merchantCity and merchantRegion, would still
          // compile and silently mix up the fields.
          _result = new TerminalSettingsLocal(_tmpId,_tmpTerminalId,_tmpTerminalIdEmvCompatible,_tmpTerminalMacAddress,_tmpTerminalType,_tmpBlocked,_tmpEnforceUpdates,_tmpSuccess,_tmpMerchantId,_tmpMerchantName,_tmpMerchantCompanyNumber,_tmpMerchantTaxVatNumber,_tmpMerchantAddressLine1,_tmpMerchantAddressLine2,_tmpMerchantCity,_tmpMerchantRegion,_tmpMerchantCountry,_tmpMerchantPhone,_tmpMerchantLatitude,_tmpMerchantLongitude,_tmpDcc,_tmpDefaultTip,_tmpOfflinePin,_tmpOfflineFloorLimit,_tmpMaxTipMultiplier,_tmpDefaultTipFlow,_tmpDefaultCurrency,_tmpAllowOffline,_tmpAllowCashback,_tmpParameterUpdateAt,_tmpTimeNow,_tmpLocale,_tmpIsUpdatesAvailable);
        } else {
          _result = null;
        }
        // Reached for both a found row and a null result. Since nothing was written, this only
        // lets the transaction end normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement goes back to the pool after this single use, unlike the observable
        // variant, which keeps its statement for repeated runs.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<TerminalSettingsLocal> getSettingsObservable(String macAddress) {
    final String _sql = "SELECT * FROM terminal_settings WHERE terminalMacAddress=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    // The true flag asks Room to treat the query as transactional, and the table-name array
    // decides which invalidations trigger a rerun. A null result produces no item, because RxJava
    // streams cannot carry null. Subscribers therefore see no change, rather than a null, when the
    // matching row disappears.
    return RxRoom.createObservable(__db, true, new String[]{"terminal_settings"}, new Callable<TerminalSettingsLocal>() {
      @Override
      public TerminalSettingsLocal call() throws Exception {
        __db.beginTransaction();
        try {
          // The same _statement, still bound to macAddress, is reused on every rerun, so it is not
          // released at the end of a run.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalId");
            final int _cursorIndexOfTerminalIdEmvCompatible = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalIdEmvCompatible");
            final int _cursorIndexOfTerminalMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalMacAddress");
            final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfEnforceUpdates = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceUpdates");
            final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
            final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
            final int _cursorIndexOfMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantName");
            final int _cursorIndexOfMerchantCompanyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCompanyNumber");
            final int _cursorIndexOfMerchantTaxVatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantTaxVatNumber");
            final int _cursorIndexOfMerchantAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAddressLine1");
            final int _cursorIndexOfMerchantAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantAddressLine2");
            final int _cursorIndexOfMerchantCity = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCity");
            final int _cursorIndexOfMerchantRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantRegion");
            final int _cursorIndexOfMerchantCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCountry");
            final int _cursorIndexOfMerchantPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantPhone");
            final int _cursorIndexOfMerchantLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantLatitude");
            final int _cursorIndexOfMerchantLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantLongitude");
            final int _cursorIndexOfDcc = CursorUtil.getColumnIndexOrThrow(_cursor, "dcc");
            final int _cursorIndexOfDefaultTip = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTip");
            final int _cursorIndexOfOfflinePin = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePin");
            final int _cursorIndexOfOfflineFloorLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineFloorLimit");
            final int _cursorIndexOfMaxTipMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTipMultiplier");
            final int _cursorIndexOfDefaultTipFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTipFlow");
            final int _cursorIndexOfDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCurrency");
            final int _cursorIndexOfAllowOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOffline");
            final int _cursorIndexOfAllowCashback = CursorUtil.getColumnIndexOrThrow(_cursor, "allowCashback");
            final int _cursorIndexOfParameterUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterUpdateAt");
            final int _cursorIndexOfTimeNow = CursorUtil.getColumnIndexOrThrow(_cursor, "timeNow");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfIsUpdatesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdatesAvailable");
            final TerminalSettingsLocal _result;
            // Mapping matches getSettings: the first row only, nullable flags in three states and
            // nonzero values read as true.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTerminalId;
              if (_cursor.isNull(_cursorIndexOfTerminalId)) {
                _tmpTerminalId = null;
              } else {
                _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
              }
              final String _tmpTerminalIdEmvCompatible;
              if (_cursor.isNull(_cursorIndexOfTerminalIdEmvCompatible)) {
                _tmpTerminalIdEmvCompatible = null;
              } else {
                _tmpTerminalIdEmvCompatible = _cursor.getString(_cursorIndexOfTerminalIdEmvCompatible);
              }
              final String _tmpTerminalMacAddress;
              if (_cursor.isNull(_cursorIndexOfTerminalMacAddress)) {
                _tmpTerminalMacAddress = null;
              } else {
                _tmpTerminalMacAddress = _cursor.getString(_cursorIndexOfTerminalMacAddress);
              }
              final String _tmpTerminalType;
              if (_cursor.isNull(_cursorIndexOfTerminalType)) {
                _tmpTerminalType = null;
              } else {
                _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
              }
              final Boolean _tmpBlocked;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfBlocked)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfBlocked);
              }
              if (_tmp == null) {
                _tmpBlocked = null;
              } else {
                _tmpBlocked = _tmp != 0;
              }
              final Boolean _tmpEnforceUpdates;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEnforceUpdates)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnforceUpdates);
              }
              if (_tmp_1 == null) {
                _tmpEnforceUpdates = null;
              } else {
                _tmpEnforceUpdates = _tmp_1 != 0;
              }
              final Boolean _tmpSuccess;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSuccess)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfSuccess);
              }
              if (_tmp_2 == null) {
                _tmpSuccess = null;
              } else {
                _tmpSuccess = _tmp_2 != 0;
              }
              final String _tmpMerchantId;
              if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                _tmpMerchantId = null;
              } else {
                _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
              }
              final String _tmpMerchantName;
              if (_cursor.isNull(_cursorIndexOfMerchantName)) {
                _tmpMerchantName = null;
              } else {
                _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName);
              }
              final String _tmpMerchantCompanyNumber;
              if (_cursor.isNull(_cursorIndexOfMerchantCompanyNumber)) {
                _tmpMerchantCompanyNumber = null;
              } else {
                _tmpMerchantCompanyNumber = _cursor.getString(_cursorIndexOfMerchantCompanyNumber);
              }
              final String _tmpMerchantTaxVatNumber;
              if (_cursor.isNull(_cursorIndexOfMerchantTaxVatNumber)) {
                _tmpMerchantTaxVatNumber = null;
              } else {
                _tmpMerchantTaxVatNumber = _cursor.getString(_cursorIndexOfMerchantTaxVatNumber);
              }
              final String _tmpMerchantAddressLine1;
              if (_cursor.isNull(_cursorIndexOfMerchantAddressLine1)) {
                _tmpMerchantAddressLine1 = null;
              } else {
                _tmpMerchantAddressLine1 = _cursor.getString(_cursorIndexOfMerchantAddressLine1);
              }
              final String _tmpMerchantAddressLine2;
              if (_cursor.isNull(_cursorIndexOfMerchantAddressLine2)) {
                _tmpMerchantAddressLine2 = null;
              } else {
                _tmpMerchantAddressLine2 = _cursor.getString(_cursorIndexOfMerchantAddressLine2);
              }
              final String _tmpMerchantCity;
              if (_cursor.isNull(_cursorIndexOfMerchantCity)) {
                _tmpMerchantCity = null;
              } else {
                _tmpMerchantCity = _cursor.getString(_cursorIndexOfMerchantCity);
              }
              final String _tmpMerchantRegion;
              if (_cursor.isNull(_cursorIndexOfMerchantRegion)) {
                _tmpMerchantRegion = null;
              } else {
                _tmpMerchantRegion = _cursor.getString(_cursorIndexOfMerchantRegion);
              }
              final String _tmpMerchantCountry;
              if (_cursor.isNull(_cursorIndexOfMerchantCountry)) {
                _tmpMerchantCountry = null;
              } else {
                _tmpMerchantCountry = _cursor.getString(_cursorIndexOfMerchantCountry);
              }
              final String _tmpMerchantPhone;
              if (_cursor.isNull(_cursorIndexOfMerchantPhone)) {
                _tmpMerchantPhone = null;
              } else {
                _tmpMerchantPhone = _cursor.getString(_cursorIndexOfMerchantPhone);
              }
              final double _tmpMerchantLatitude;
              _tmpMerchantLatitude = _cursor.getDouble(_cursorIndexOfMerchantLatitude);
              final double _tmpMerchantLongitude;
              _tmpMerchantLongitude = _cursor.getDouble(_cursorIndexOfMerchantLongitude);
              final boolean _tmpDcc;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDcc);
              _tmpDcc = _tmp_3 != 0;
              final boolean _tmpDefaultTip;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDefaultTip);
              _tmpDefaultTip = _tmp_4 != 0;
              final boolean _tmpOfflinePin;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfOfflinePin);
              _tmpOfflinePin = _tmp_5 != 0;
              final int _tmpOfflineFloorLimit;
              _tmpOfflineFloorLimit = _cursor.getInt(_cursorIndexOfOfflineFloorLimit);
              final double _tmpMaxTipMultiplier;
              _tmpMaxTipMultiplier = _cursor.getDouble(_cursorIndexOfMaxTipMultiplier);
              final int _tmpDefaultTipFlow;
              _tmpDefaultTipFlow = _cursor.getInt(_cursorIndexOfDefaultTipFlow);
              final String _tmpDefaultCurrency;
              if (_cursor.isNull(_cursorIndexOfDefaultCurrency)) {
                _tmpDefaultCurrency = null;
              } else {
                _tmpDefaultCurrency = _cursor.getString(_cursorIndexOfDefaultCurrency);
              }
              final boolean _tmpAllowOffline;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAllowOffline);
              _tmpAllowOffline = _tmp_6 != 0;
              final boolean _tmpAllowCashback;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowCashback);
              _tmpAllowCashback = _tmp_7 != 0;
              final String _tmpParameterUpdateAt;
              if (_cursor.isNull(_cursorIndexOfParameterUpdateAt)) {
                _tmpParameterUpdateAt = null;
              } else {
                _tmpParameterUpdateAt = _cursor.getString(_cursorIndexOfParameterUpdateAt);
              }
              final String _tmpTimeNow;
              if (_cursor.isNull(_cursorIndexOfTimeNow)) {
                _tmpTimeNow = null;
              } else {
                _tmpTimeNow = _cursor.getString(_cursorIndexOfTimeNow);
              }
              final Map<String, String> _tmpLocale;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfLocale);
              // Like the synchronous reader, this leaves any missing locale value to
              // MapConverter.fromString.
              _tmpLocale = MapConverter.fromString(_tmp_8);
              final boolean _tmpIsUpdatesAvailable;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsUpdatesAvailable);
              _tmpIsUpdatesAvailable = _tmp_9 != 0;
              _result = new TerminalSettingsLocal(_tmpId,_tmpTerminalId,_tmpTerminalIdEmvCompatible,_tmpTerminalMacAddress,_tmpTerminalType,_tmpBlocked,_tmpEnforceUpdates,_tmpSuccess,_tmpMerchantId,_tmpMerchantName,_tmpMerchantCompanyNumber,_tmpMerchantTaxVatNumber,_tmpMerchantAddressLine1,_tmpMerchantAddressLine2,_tmpMerchantCity,_tmpMerchantRegion,_tmpMerchantCountry,_tmpMerchantPhone,_tmpMerchantLatitude,_tmpMerchantLongitude,_tmpDcc,_tmpDefaultTip,_tmpOfflinePin,_tmpOfflineFloorLimit,_tmpMaxTipMultiplier,_tmpDefaultTipFlow,_tmpDefaultCurrency,_tmpAllowOffline,_tmpAllowCashback,_tmpParameterUpdateAt,_tmpTimeNow,_tmpLocale,_tmpIsUpdatesAvailable);
            } else {
              _result = null;
            }
            // Ends the read-only transaction normally for both a row and a null result.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run. The statement stays open for the next
            // invalidation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
