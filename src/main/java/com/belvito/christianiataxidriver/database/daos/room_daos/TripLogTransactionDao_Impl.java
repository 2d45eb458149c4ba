/*
 * Writes TripLog rows through Room. addTripLog inserts or replaces one row in its own transaction
 * and returns its row id. saveTripLogInTransaction runs the superclass's logic inside a single
 * transaction, so its effects commit or roll back together. The insertion adapter binds all
 * sixteen fields in column order, mapping nulls to SQL NULL and booleans to 0 or 1.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog;

import java.util.Collections;
import java.util.List;

public final class TripLogTransactionDao_Impl extends TripLogTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripLog> __insertionAdapterOfTripLog;

  public TripLogTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The sixteen placeholders follow the column list, so each bind index from 1 to 16 must stay
    // aligned with it.
    this.__insertionAdapterOfTripLog = new EntityInsertionAdapter<TripLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TripLog` (`id`,`tempId`,`tourId`,`vehLat`,`vehLng`,`pickAddress`,`pickZoneId`,`vehZoneId`,`meterReading`,`status`,`createdDate`,`IsMultiCustomer`,`customerId`,`isManualReach`,`IsTripCurrent`,`IsUpdateOnServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripLog value) {
        // Every boxed field is checked for null first, so a missing value becomes SQL NULL instead
        // of throwing on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTempId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTempId());
        }
        if (value.getTourId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTourId());
        }
        if (value.getVehLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getVehLat());
        }
        if (value.getVehLng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getVehLng());
        }
        if (value.getPickAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPickAddress());
        }
        if (value.getPickZoneId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPickZoneId());
        }
        if (value.getVehZoneId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVehZoneId());
        }
        if (value.getMeterReading() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getMeterReading());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedDate());
        }
        // The nullable IsMultiCustomer flag has three states: TRUE gives 1, FALSE gives 0, and
        // null is stored as NULL.
        final Integer _tmp;
        if (value.getIsMultiCustomer() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsMultiCustomer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        // customerId and the three flags that follow are bound without a null check, so these
        // columns always receive a value.
        stmt.bindLong(13, value.getCustomerId());
        final int _tmp_1;
        // Booleans are stored as integers, for example true gives 1 and false gives 0.
        _tmp_1 = value.isManualReach() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsTripCurrent() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getIsUpdateOnServer() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
      }
    };
  }

  @Override
  public long addTripLog(final TripLog tripLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the SQLite row id of the written row, and with REPLACE that is the id of the
      // new row even when an older one was overwritten.
      long _result = __insertionAdapterOfTripLog.insertAndReturnId(tripLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveTripLogInTransaction(final TripLog tripLog) {
    // Writes made by the superclass method join this transaction, so an exception skips
    // setTransactionSuccessful and endTransaction rolls all of them back.
    __db.beginTransaction();
    try {
      super.saveTripLogInTransaction(tripLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed for this entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
