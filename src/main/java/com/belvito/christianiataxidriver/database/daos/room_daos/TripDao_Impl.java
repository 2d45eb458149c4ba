package com.belvito.christianiataxidriver.database.daos.room_daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.Trip;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;
import java.util.List;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.Collections;

/**
 * This class maps Trip objects and their three embedded parts onto single rows of the Trip table.
 * Every write runs in its own transaction on the given database.
 */
public final class TripDao_Impl implements TripDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrip;

  /**
   * The insert adapter and the delete statement are created once here and reused for every call on
   * this instance.
   */
  public TripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are positional. The Nth column here takes bind index N, so adding, removing
        // or reordering a column means renumbering every bind below. Trip's own fields use 1 to
        // 27, TripStart 28 to 52, TripStop 53 to 75 and TripAddress 76 to 80. OR REPLACE makes a
        // key conflict drop the old row and insert this one instead of failing.
        return "INSERT OR REPLACE INTO `Trip` (`tPid`,`tTourId`,`tTempId`,`tIsComplete`,`tripStartDate`,`tripEndDate`,`wastedTripReasonId`,`tripType`,`tIsTripCurrent`,`tIsUpdateOnServer`,`tBookingId`,`tTripStartKM`,`tDriverId`,`tVehicleId`,`tVehicleTypeId`,`tNoOfPassengers`,`tShiftId`,`tPickAddress`,`tPickZoneId`,`tTotalTripTime`,`tTripEndKM`,`tTripAmount`,`tTripDiscount`,`tTripExtra`,`tDropAddress`,`tDropZoneId`,`tFareTypeId`,`tStartBookingId`,`tStartTripStartKm`,`tStartDriverId`,`tStartCardId`,`tStartVehicleId`,`tStartVehicleTypeId`,`tStartSource`,`tStartNoofPassengers`,`tStartVehLat`,`tStartVehLng`,`tStartVehZoneId`,`tStartMeterReading`,`tStartShiftId`,`tStartPickAddress`,`tStartPickZoneId`,`tStartDropAddress`,`tStartDropZoneId`,`tStartIsTripCurrent`,`tStartIsUpdateOnServer`,`tStartEstimatedKM`,`tStartEstimatedTime`,`tStartEstimatedPrice`,`tStartOverriddenPrice`,`tStartFareEstimatedId`,`isReOpen`,`tStopTripStartKM`,`tStopTripAmount`,`tStopPartialPaymentAmount`,`tStopTripDiscount`,`tStopVehicleId`,`tStopTourId`,`tStopVehLat`,`tStopVehLng`,`tStopVehZoneId`,`tStopMeterReading`,`tStopTripExtra`,`tStopTotalTripTime`,`tStopDropAddress`,`tStopDropZoneId`,`tStopFareTypeId`,`tStopDriverId`,`tStopIsTripCurrent`,`tStopIsUpdateOnServer`,`tStopWithPassengerTime`,`tStopWithoutPassengerTime`,`tStopWithPassengerKM`,`tStopWithoutPassengerKM`,`tIsFixedPrice`,`id`,`TourId`,`DropAddress`,`tAddVehLat`,`tAddVehLng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // A null id is written as SQL NULL rather than a default number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTourId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTourId());
        }
        if (value.getTempId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTempId());
        }
        // A nullable Boolean is stored as three states: null stays SQL NULL, true becomes 1 and
        // false becomes 0. Reading back must treat NULL as distinct from false.
        final Integer _tmp;
        if (value.isComplete() == null) {
          _tmp = null;
        } else {
          _tmp = value.isComplete() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getTripStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTripStartDate());
        }
        if (value.getTripEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTripEndDate());
        }
        if (value.getWastedTripReasonId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getWastedTripReasonId());
        }
        if (value.getTripType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTripType());
        }
        // These are plain boolean fields, so they are always written as 0 or 1 and never NULL.
        stmt.bindLong(9, value.IsTripCurrent ? 1L : 0L);
        stmt.bindLong(10, value.IsUpdateOnServer ? 1L : 0L);
        if (value.getBookingId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getBookingId());
        }
        if (value.getTripStartKM() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTripStartKM());
        }
        stmt.bindLong(13, value.getDriverId());
        stmt.bindLong(14, value.getVehicleId());
        stmt.bindLong(15, value.getVehicleTypeId());
        if (value.getNoofPassengers() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getNoofPassengers());
        }
        if (value.getShiftId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getShiftId());
        }
        if (value.getPickAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPickAddress());
        }
        if (value.getPickZoneId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPickZoneId());
        }
        if (value.getTotalTripTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTotalTripTime());
        }
        if (value.getTripEndKM() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getTripEndKM());
        }
        if (value.getTripAmount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getTripAmount());
        }
        if (value.getTripDiscount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getTripDiscount());
        }
        if (value.getTripExtra() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getTripExtra());
        }
        if (value.getDropAddress() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDropAddress());
        }
        if (value.getDropZoneId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getDropZoneId());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getFareTypeId());
        }
        // TripStart is flattened into columns of the same Trip row rather than a separate table,
        // so it has no key of its own.
        final TripStart _tmpTripStart = value.getTripStart();
        if (_tmpTripStart != null) {
          if (_tmpTripStart.getBookingId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmpTripStart.getBookingId());
          }
          if (_tmpTripStart.getTripStartKM() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindDouble(29, _tmpTripStart.getTripStartKM());
          }
          if (_tmpTripStart.getDriverId() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmpTripStart.getDriverId());
          }
          if (_tmpTripStart.getCardId() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmpTripStart.getCardId());
          }
          stmt.bindLong(32, _tmpTripStart.getVehicleId());
          if (_tmpTripStart.getVehicleTypeId() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpTripStart.getVehicleTypeId());
          }
          if (_tmpTripStart.getSource() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpTripStart.getSource());
          }
          // Passenger count, coordinates and vehicle id are bound without null checks, so a
          // present TripStart always writes concrete values for them.
          stmt.bindLong(35, _tmpTripStart.getNoofPassengers());
          stmt.bindDouble(36, _tmpTripStart.getVehLat());
          stmt.bindDouble(37, _tmpTripStart.getVehLng());
          if (_tmpTripStart.getVehZoneId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpTripStart.getVehZoneId());
          }
          if (_tmpTripStart.getMeterReading() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindDouble(39, _tmpTripStart.getMeterReading());
          }
          if (_tmpTripStart.getShiftId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmpTripStart.getShiftId());
          }
          if (_tmpTripStart.getPickAddress() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpTripStart.getPickAddress());
          }
          if (_tmpTripStart.getPickZoneId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpTripStart.getPickZoneId());
          }
          if (_tmpTripStart.getDropAddress() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpTripStart.getDropAddress());
          }
          if (_tmpTripStart.getDropZoneId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpTripStart.getDropZoneId());
          }
          final Integer _tmp_1;
          if (_tmpTripStart.getIsTripCurrent() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpTripStart.getIsTripCurrent() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_1);
          }
          final Integer _tmp_2;
          if (_tmpTripStart.getIsUpdateOnServer() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpTripStart.getIsUpdateOnServer() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmp_2);
          }
          if (_tmpTripStart.getEstimatedKM() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpTripStart.getEstimatedKM());
          }
          if (_tmpTripStart.getEstimatedTime() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpTripStart.getEstimatedTime());
          }
          if (_tmpTripStart.getEstimatedPrice() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpTripStart.getEstimatedPrice());
          }
          if (_tmpTripStart.getOverriddenPrice() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindDouble(50, _tmpTripStart.getOverriddenPrice());
          }
          // The fare estimate id is always written when TripStart is present. Only a missing
          // TripStart leaves column 51 NULL.
          stmt.bindLong(51, _tmpTripStart.getFareEstimateId());
          final Integer _tmp_3;
          if (_tmpTripStart.isReOpen() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpTripStart.isReOpen() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmp_3);
          }
        } else {
          // When there is no TripStart, all 25 of its columns (28 to 52) are bound to NULL. The
          // adapter reuses one compiled statement, and SQLite keeps earlier bindings until they
          // are overwritten, so skipping any index would carry the previous trip's value into this
          // row.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
        }
        // TripStop is flattened into the same row. Most of its values are bound without a null
        // check, so a present TripStop always fills those columns.
        final TripStop _tmpTripStop = value.getTripStop();
        if (_tmpTripStop != null) {
          stmt.bindDouble(53, _tmpTripStop.getTripEndKM());
          stmt.bindDouble(54, _tmpTripStop.getTripAmount());
          stmt.bindDouble(55, _tmpTripStop.getPartialPaymentAmount());
          stmt.bindDouble(56, _tmpTripStop.getTripDiscount());
          stmt.bindLong(57, _tmpTripStop.getVehicleId());
          stmt.bindLong(58, _tmpTripStop.getTourId());
          stmt.bindDouble(59, _tmpTripStop.getVehLat());
          stmt.bindDouble(60, _tmpTripStop.getVehLng());
          if (_tmpTripStop.getVehZoneId() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindLong(61, _tmpTripStop.getVehZoneId());
          }
          stmt.bindDouble(62, _tmpTripStop.getMeterReading());
          stmt.bindDouble(63, _tmpTripStop.getTripExtra());
          stmt.bindLong(64, _tmpTripStop.getTotalTripTime());
          if (_tmpTripStop.getDropAddress() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpTripStop.getDropAddress());
          }
          if (_tmpTripStop.getDropZoneId() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindLong(66, _tmpTripStop.getDropZoneId());
          }
          if (_tmpTripStop.getFareTypeId() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindLong(67, _tmpTripStop.getFareTypeId());
          }
          stmt.bindLong(68, _tmpTripStop.getDriverId());
          final Integer _tmp_4;
          if (_tmpTripStop.IsTripCurrent == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpTripStop.IsTripCurrent ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindLong(69, _tmp_4);
          }
          final Integer _tmp_5;
          if (_tmpTripStop.IsUpdateOnServer == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpTripStop.IsUpdateOnServer ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindLong(70, _tmp_5);
          }
          stmt.bindLong(71, _tmpTripStop.getWithPassengerTime());
          stmt.bindLong(72, _tmpTripStop.getWithoutPassengerTime());
          stmt.bindDouble(73, _tmpTripStop.getWithPassengerKM());
          stmt.bindDouble(74, _tmpTripStop.getWithoutPassengerKM());
          stmt.bindLong(75, _tmpTripStop.isFixedPrice ? 1L : 0L);
        } else {
          // When there is no TripStop, its columns 53 to 75 are nulled for the same reason. A
          // stored row with a NULL stop block is how a missing TripStop is recorded.
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
        // TripAddress supplies the last five columns. Its id may be NULL, while tour id, latitude
        // and longitude are bound without a null check.
        final TripAddress _tmpTripAddress = value.getTripAddress();
        if (_tmpTripAddress != null) {
          if (_tmpTripAddress.getId() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindLong(76, _tmpTripAddress.getId());
          }
          stmt.bindLong(77, _tmpTripAddress.getTourId());
          if (_tmpTripAddress.getDropAddress() == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindString(78, _tmpTripAddress.getDropAddress());
          }
          stmt.bindDouble(79, _tmpTripAddress.getVehLat());
          stmt.bindDouble(80, _tmpTripAddress.getVehLng());
        } else {
          // When there is no TripAddress, its columns 76 to 80 are nulled so no earlier binding
          // leaks into this row.
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
        }
      }
    };
    this.__preparedStmtOfDeleteTrip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement is compiled once and shared. Callers must pair acquire with release so
        // concurrent callers don't overwrite each other's bindings.
        final String _query = "DELETE FROM Trip WHERE tTempId = ? or tTourId = ?";
        return _query;
      }
    };
  }

  @Override
  public long addTrip(final Trip trip) {
    // Room rejects this blocking call when it is made inside a suspending transaction, before any
    // work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the row id SQLite assigns to the written row. When REPLACE removed an older
      // row, the id is that of the new row.
      long _result = __insertionAdapterOfTrip.insertAndReturnId(trip);
      // This is marked successful only after the insert returns. An exception skips this line, so
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addTripList(final List<? extends Trip> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any row throws, none are kept. The
      // returned ids follow the list's order, and an empty list commits nothing and returns no
      // ids.
      List<Long> _result = __insertionAdapterOfTrip.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrip(final long tempId) {
    // As in the inserts, the check runs before the statement is acquired, so a rejected call never
    // holds the shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrip.acquire();
    // The same id is bound to both placeholders, so one call removes every row whose temp id or
    // tour id equals it. That can be zero, one or several rows.
    _stmt.bindLong(1, tempId);
    _stmt.bindLong(2, tempId);
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell whether any trip matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally, after the transaction ends, so the shared statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteTrip.release(_stmt);
    }
  }

  @Override
  public List<Trip> getAllTrips() {
    final String _sql = "SELECT * FROM Trip";
    // Takes a pooled statement with 0 bind arguments because the SQL has no placeholders. It must
    // go back to the pool, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the thread is inside a suspending transaction, because this blocking
    // read would run outside it. Callers must invoke it from plain blocking code.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first. null means no
    // cancellation signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not once per row. getColumnIndexOrThrow
      // throws IllegalArgumentException when a name is absent from the result of SELECT *. A
      // column renamed in the entity but not here therefore fails on the first call instead of
      // reading wrong data.
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfTIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfTIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfTBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfTDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfTVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfTVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfTNoOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfTShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfTPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfTPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfTDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfTDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfTFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // This column through isReOpen make up the embedded TripStart. All of them carry the tStart
      // prefix except isReOpen.
      final int _cursorIndexOfTripStartTStartBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartTStartTripStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfTripStartTStartDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfTripStartTStartCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfTripStartTStartVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfTripStartTStartVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfTripStartTStartSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfTripStartTStartNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfTripStartTStartVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfTripStartTStartVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfTripStartTStartVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfTripStartTStartMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfTripStartTStartShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfTripStartTStartPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfTripStartTStartPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfTripStartDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfTripStartDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfTripStartTStartIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfTripStartTStartIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfTripStartEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfTripStartEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfTripStartEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfTripStartOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfTripStartFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // This column through tIsFixedPrice make up the embedded TripStop.
      final int _cursorIndexOfTripStopTStopTripStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripStopTStopTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfTripStopTStopPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripStopTStopTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfTripStopTStopVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTripStopTStopTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfTripStopTStopVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfTripStopTStopVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfTripStopTStopVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfTripStopTStopMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripStopTStopTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTripStopTStopTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfTripStopTStopDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfTripStopTStopDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfTripStopTStopFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfTripStopTStopDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfTStopWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfTStopWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfTStopWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfTStopWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // These five columns make up the embedded TripAddress. They have no shared prefix, so no
      // other field stored in the Trip table may use the names id, TourId or DropAddress.
      final int _cursorIndexOfTripAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripAddressTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfTripAddressDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfTAddVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfTAddVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // Sized from the row count, so an empty table allocates an empty list.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // Builds one Trip per row. moveToNext returns false at once on an empty cursor.
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // TripStart is left null only when all 25 of its columns are null. One non-null column,
        // even isReOpen alone, is enough to create the object. Its other fields are then filled
        // one by one, null or not.
        if (_cursor.isNull(_cursorIndexOfTripStartTStartBookingId) && _cursor.isNull(_cursorIndexOfTripStartTStartTripStartKm) && _cursor.isNull(_cursorIndexOfTripStartTStartDriverId) && _cursor.isNull(_cursorIndexOfTripStartTStartCardId) && _cursor.isNull(_cursorIndexOfTripStartTStartVehicleId) && _cursor.isNull(_cursorIndexOfTripStartTStartVehicleTypeId) && _cursor.isNull(_cursorIndexOfTripStartTStartSource) && _cursor.isNull(_cursorIndexOfTripStartTStartNoofPassengers) && _cursor.isNull(_cursorIndexOfTripStartTStartVehLat) && _cursor.isNull(_cursorIndexOfTripStartTStartVehLng) && _cursor.isNull(_cursorIndexOfTripStartTStartVehZoneId) && _cursor.isNull(_cursorIndexOfTripStartTStartMeterReading) && _cursor.isNull(_cursorIndexOfTripStartTStartShiftId) && _cursor.isNull(_cursorIndexOfTripStartTStartPickAddress) && _cursor.isNull(_cursorIndexOfTripStartTStartPickZoneId) && _cursor.isNull(_cursorIndexOfTripStartDropAddress) && _cursor.isNull(_cursorIndexOfTripStartDropZoneId) && _cursor.isNull(_cursorIndexOfTripStartTStartIsTripCurrent) && _cursor.isNull(_cursorIndexOfTripStartTStartIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTripStartEstimatedKM) && _cursor.isNull(_cursorIndexOfTripStartEstimatedTime) && _cursor.isNull(_cursorIndexOfTripStartEstimatedPrice) && _cursor.isNull(_cursorIndexOfTripStartOverriddenPrice) && _cursor.isNull(_cursorIndexOfTripStartFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpTStartBookingId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartBookingId)) {
            _tmpTStartBookingId = null;
          } else {
            _tmpTStartBookingId = _cursor.getInt(_cursorIndexOfTripStartTStartBookingId);
          }
          _tmpTripStart.setBookingId(_tmpTStartBookingId);
          final Double _tmpTStartTripStartKm;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartTripStartKm)) {
            _tmpTStartTripStartKm = null;
          } else {
            _tmpTStartTripStartKm = _cursor.getDouble(_cursorIndexOfTripStartTStartTripStartKm);
          }
          _tmpTripStart.setTripStartKM(_tmpTStartTripStartKm);
          final Integer _tmpTStartDriverId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartDriverId)) {
            _tmpTStartDriverId = null;
          } else {
            _tmpTStartDriverId = _cursor.getInt(_cursorIndexOfTripStartTStartDriverId);
          }
          _tmpTripStart.setDriverId(_tmpTStartDriverId);
          final Integer _tmpTStartCardId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartCardId)) {
            _tmpTStartCardId = null;
          } else {
            _tmpTStartCardId = _cursor.getInt(_cursorIndexOfTripStartTStartCardId);
          }
          _tmpTripStart.setCardId(_tmpTStartCardId);
          // vehicleId is a primitive, so a null column gives the SQLite cursor's default of 0.
          // This happens when TripStart exists only because some other start column is set.
          // noofPassengers, vehLat, vehLng and fareEstimateId behave the same way.
          final int _tmpTStartVehicleId;
          _tmpTStartVehicleId = _cursor.getInt(_cursorIndexOfTripStartTStartVehicleId);
          _tmpTripStart.setVehicleId(_tmpTStartVehicleId);
          final Integer _tmpTStartVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartVehicleTypeId)) {
            _tmpTStartVehicleTypeId = null;
          } else {
            _tmpTStartVehicleTypeId = _cursor.getInt(_cursorIndexOfTripStartTStartVehicleTypeId);
          }
          _tmpTripStart.setVehicleTypeId(_tmpTStartVehicleTypeId);
          final String _tmpTStartSource;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartSource)) {
            _tmpTStartSource = null;
          } else {
            _tmpTStartSource = _cursor.getString(_cursorIndexOfTripStartTStartSource);
          }
          _tmpTripStart.setSource(_tmpTStartSource);
          final int _tmpTStartNoofPassengers;
          _tmpTStartNoofPassengers = _cursor.getInt(_cursorIndexOfTripStartTStartNoofPassengers);
          _tmpTripStart.setNoofPassengers(_tmpTStartNoofPassengers);
          final double _tmpTStartVehLat;
          _tmpTStartVehLat = _cursor.getDouble(_cursorIndexOfTripStartTStartVehLat);
          _tmpTripStart.setVehLat(_tmpTStartVehLat);
          final double _tmpTStartVehLng;
          _tmpTStartVehLng = _cursor.getDouble(_cursorIndexOfTripStartTStartVehLng);
          _tmpTripStart.setVehLng(_tmpTStartVehLng);
          final Integer _tmpTStartVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartVehZoneId)) {
            _tmpTStartVehZoneId = null;
          } else {
            _tmpTStartVehZoneId = _cursor.getInt(_cursorIndexOfTripStartTStartVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpTStartVehZoneId);
          final Double _tmpTStartMeterReading;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartMeterReading)) {
            _tmpTStartMeterReading = null;
          } else {
            _tmpTStartMeterReading = _cursor.getDouble(_cursorIndexOfTripStartTStartMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpTStartMeterReading);
          final Integer _tmpTStartShiftId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartShiftId)) {
            _tmpTStartShiftId = null;
          } else {
            _tmpTStartShiftId = _cursor.getInt(_cursorIndexOfTripStartTStartShiftId);
          }
          _tmpTripStart.setShiftId(_tmpTStartShiftId);
          final String _tmpTStartPickAddress;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartPickAddress)) {
            _tmpTStartPickAddress = null;
          } else {
            _tmpTStartPickAddress = _cursor.getString(_cursorIndexOfTripStartTStartPickAddress);
          }
          _tmpTripStart.setPickAddress(_tmpTStartPickAddress);
          final Integer _tmpTStartPickZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartPickZoneId)) {
            _tmpTStartPickZoneId = null;
          } else {
            _tmpTStartPickZoneId = _cursor.getInt(_cursorIndexOfTripStartTStartPickZoneId);
          }
          _tmpTripStart.setPickZoneId(_tmpTStartPickZoneId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTripStartDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTripStartDropAddress);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStartDropZoneId)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTripStartDropZoneId);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          // Flags are stored as integers: 0 maps to false and any other value, such as 1 or 2,
          // maps to true. A null column stays null, so "not set" remains distinct from false.
          final Integer _tmpTStartIsTripCurrent;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartIsTripCurrent)) {
            _tmpTStartIsTripCurrent = null;
          } else {
            _tmpTStartIsTripCurrent = _cursor.getInt(_cursorIndexOfTripStartTStartIsTripCurrent);
          }
          final Boolean _tmpTStartIsTripCurrent_1;
          if (_tmpTStartIsTripCurrent == null) {
            _tmpTStartIsTripCurrent_1 = null;
          } else {
            _tmpTStartIsTripCurrent_1 = _tmpTStartIsTripCurrent != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpTStartIsTripCurrent_1);
          final Integer _tmpTStartIsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartIsUpdateOnServer)) {
            _tmpTStartIsUpdateOnServer = null;
          } else {
            _tmpTStartIsUpdateOnServer = _cursor.getInt(_cursorIndexOfTripStartTStartIsUpdateOnServer);
          }
          final Boolean _tmpTStartIsUpdateOnServer_1;
          if (_tmpTStartIsUpdateOnServer == null) {
            _tmpTStartIsUpdateOnServer_1 = null;
          } else {
            _tmpTStartIsUpdateOnServer_1 = _tmpTStartIsUpdateOnServer != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpTStartIsUpdateOnServer_1);
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfTripStartEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfTripStartEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfTripStartEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfTripStartEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfTripStartEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfTripStartEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfTripStartOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfTripStartOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          // fareEstimateId is read as a primitive long from the column tStartFareEstimatedId. A
          // null value reads as 0.
          final long _tmpFareEstimateId;
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfTripStartFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          // isReOpen keeps the same three states as the other nullable flags: null, false or true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfReOpen);
          }
          final Boolean _tmpReOpen;
          if (_tmp == null) {
            _tmpReOpen = null;
          } else {
            _tmpReOpen = _tmp != 0;
          }
          _tmpTripStart.setReOpen(_tmpReOpen);
        }
        final TripStop _tmpTripStop;
        // The same rule applies to TripStop: it is null only when all 23 of its columns are null.
        if (_cursor.isNull(_cursorIndexOfTripStopTStopTripStartKm) && _cursor.isNull(_cursorIndexOfTripStopTStopTripAmount) && _cursor.isNull(_cursorIndexOfTripStopTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripStopTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTripStopTStopVehicleId) && _cursor.isNull(_cursorIndexOfTripStopTStopTourId) && _cursor.isNull(_cursorIndexOfTripStopTStopVehLat) && _cursor.isNull(_cursorIndexOfTripStopTStopVehLng) && _cursor.isNull(_cursorIndexOfTripStopTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTripStopTStopMeterReading) && _cursor.isNull(_cursorIndexOfTripStopTStopTripExtra) && _cursor.isNull(_cursorIndexOfTripStopTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTripStopTStopDropAddress) && _cursor.isNull(_cursorIndexOfTripStopTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTripStopTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTripStopTStopDriverId) && _cursor.isNull(_cursorIndexOfIsTripCurrent) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          // Most TripStop fields are primitives. For example, a row where only tStopDropAddress is
          // set yields a TripStop with tripAmount 0.0, driverId 0, totalTripTime 0 and
          // isFixedPrice false.
          final double _tmpTripEndKM;
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripStopTStopTripStartKm);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripStopTStopTripAmount);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfTripStopTStopPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripStopTStopTripDiscount);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfTripStopTStopVehicleId);
          _tmpTripStop.setVehicleId(_tmpVehicleId);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTripStopTStopTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTripStopTStopVehLat);
          _tmpTripStop.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTripStopTStopVehLng);
          _tmpTripStop.setVehLng(_tmpVehLng);
          // vehZoneId is one of the few nullable TripStop fields, so here a null column stays null
          // instead of becoming 0.
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTripStopTStopVehZoneId);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId);
          final double _tmpMeterReading;
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfTripStopTStopMeterReading);
          _tmpTripStop.setMeterReading(_tmpMeterReading);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripStopTStopTripExtra);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTripStopTStopTotalTripTime);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpTStopDropAddress;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopDropAddress)) {
            _tmpTStopDropAddress = null;
          } else {
            _tmpTStopDropAddress = _cursor.getString(_cursorIndexOfTripStopTStopDropAddress);
          }
          _tmpTripStop.setDropAddress(_tmpTStopDropAddress);
          final Integer _tmpTStopDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopDropZoneId)) {
            _tmpTStopDropZoneId = null;
          } else {
            _tmpTStopDropZoneId = _cursor.getInt(_cursorIndexOfTripStopTStopDropZoneId);
          }
          _tmpTripStop.setDropZoneId(_tmpTStopDropZoneId);
          final Integer _tmpTStopFareTypeId;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopFareTypeId)) {
            _tmpTStopFareTypeId = null;
          } else {
            _tmpTStopFareTypeId = _cursor.getInt(_cursorIndexOfTripStopTStopFareTypeId);
          }
          _tmpTripStop.setFareTypeId(_tmpTStopFareTypeId);
          final int _tmpTStopDriverId;
          _tmpTStopDriverId = _cursor.getInt(_cursorIndexOfTripStopTStopDriverId);
          _tmpTripStop.setDriverId(_tmpTStopDriverId);
          final Integer _tmpIsTripCurrent;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent)) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent_1;
          if (_tmpIsTripCurrent == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmpIsTripCurrent != 0;
          }
          // IsTripCurrent and IsUpdateOnServer are assigned directly to fields, not through
          // setters. Renaming those fields means changing these lines too.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmpIsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer)) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if (_tmpIsUpdateOnServer == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmpIsUpdateOnServer != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfTStopWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfTStopWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          // isFixedPrice is a primitive boolean, so a null column reads as false rather than null.
          final boolean _tmpIsFixedPrice;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpIsFixedPrice = _tmp_1 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is null only when all five of its columns are null.
        if (_cursor.isNull(_cursorIndexOfTripAddressId) && _cursor.isNull(_cursorIndexOfTripAddressTourId) && _cursor.isNull(_cursorIndexOfTripAddressDropAddress) && _cursor.isNull(_cursorIndexOfTAddVehLat) && _cursor.isNull(_cursorIndexOfTAddVehLng)) {
          _tmpTripAddress = null;
        } else {
          // id is nullable and keeps null. The tourId and coordinate values below are primitives
          // and read 0 and 0.0 when null.
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfTripAddressId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfTripAddressId);
          }
          final int _tmpTourId_1;
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTripAddressTourId);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfTripAddressDropAddress)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfTripAddressDropAddress);
          }
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfTAddVehLat);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfTAddVehLng);
          // TripAddress is built through its constructor in the order id, tourId, dropAddress,
          // vehLat, vehLng. vehLat and vehLng are both double, so swapping them in the constructor
          // would still compile but store each coordinate in the other field.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_1,_tmpVehLat_1,_tmpVehLng_1);
        }
        final Trip _item;
        // A Trip is created for every row, even when all its columns are null. Only the three
        // embedded objects can be null.
        _item = new Trip();
        final Long _tmpId_1;
        // The primary key column is tPid. It is read as a nullable Long, so a null key gives a
        // null id rather than 0.
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfTId);
        }
        _item.setId(_tmpId_1);
        // tTourId is a String here. The TourId columns of TripStop and TripAddress are read as
        // numbers.
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId_2 = null;
        } else {
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        // isComplete is nullable, so a null column gives null rather than false.
        final Integer _tmpIsComplete;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        final Boolean _tmpIsComplete_1;
        if (_tmpIsComplete == null) {
          _tmpIsComplete_1 = null;
        } else {
          _tmpIsComplete_1 = _tmpIsComplete != 0;
        }
        _item.setIsComplete(_tmpIsComplete_1);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        // Unlike the flags of TripStart and TripStop, tIsTripCurrent and tIsUpdateOnServer are
        // read as primitive booleans. A null column therefore becomes false here.
        final boolean _tmpIsTripCurrent_2;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_2 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_3 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        final Integer _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfTBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getInt(_cursorIndexOfTBookingId);
        }
        _item.setBookingId(_tmpBookingId);
        final Double _tmpTripStartKM;
        if (_cursor.isNull(_cursorIndexOfTTripStartKM)) {
          _tmpTripStartKM = null;
        } else {
          _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM);
        // driverId, vehicleId and vehicleTypeId are primitive ints, so a null column gives 0
        // rather than null.
        final int _tmpDriverId;
        _tmpDriverId = _cursor.getInt(_cursorIndexOfTDriverId);
        _item.setDriverId(_tmpDriverId);
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfTVehicleId);
        _item.setVehicleId(_tmpVehicleId);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfTVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId);
        // The column is tNoOfPassengers while the setter is setNoofPassengers. These are two
        // different spellings, so a search by either one alone will miss the other.
        final Integer _tmpNoofPassengers;
        if (_cursor.isNull(_cursorIndexOfTNoOfPassengers)) {
          _tmpNoofPassengers = null;
        } else {
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfTNoOfPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers);
        final Integer _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfTShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getInt(_cursorIndexOfTShiftId);
        }
        _item.setShiftId(_tmpShiftId);
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfTPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfTPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress);
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfTPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfTPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final String _tmpDropAddress_2;
        if (_cursor.isNull(_cursorIndexOfTDropAddress)) {
          _tmpDropAddress_2 = null;
        } else {
          _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfTDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_2);
        final Integer _tmpDropZoneId_1;
        if (_cursor.isNull(_cursorIndexOfTDropZoneId)) {
          _tmpDropZoneId_1 = null;
        } else {
          _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfTDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_1);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfTFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        // The embedded objects are attached last. Each is either null, as decided above, or fully
        // populated, so callers must check them for null.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Trip> getTourByTourId(long tourId) {
    final String _sql = "SELECT * FROM Trip where tTourId = ?";
    // The statement is taken from a shared pool and sized for one bound argument. It must go back
    // through release() in the finally block, or the pooled instance is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    // This throws if the call is made inside a suspending transaction, because this method blocks
    // the calling thread on the query.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed. It stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the first row, and reused for each row. A
      // column missing from the result makes getColumnIndexOrThrow throw before any Trip is built,
      // so a schema rename fails here and not halfway through the list.
      final int _cursorIndexOfTPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfIsReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // id, TourId and DropAddress have no prefix and make up the TripAddress group. They are
      // separate from Trip's own tPid, tTourId and tDropAddress.
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfTAddVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfTAddVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized from the row count up front, so it holds exactly one Trip per row.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // A TripStart is built whenever at least one of its 25 columns is non-NULL, and it is null
        // only when all of them are NULL. A single non-NULL column is enough to create the object,
        // and its non-nullable fields then read NULL as 0.
        if (! (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfIsReOpen))) {
          _tmpTripStart = new TripStart();
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpTripStart.setBookingId(null);
          } else {
            _tmpTripStart.setBookingId(_cursor.getInt(_cursorIndexOfBookingId_1));
          }
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStart.setTripStartKM(null);
          } else {
            _tmpTripStart.setTripStartKM(_cursor.getDouble(_cursorIndexOfTripStartKM_1));
          }
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpTripStart.setDriverId(null);
          } else {
            _tmpTripStart.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_1));
          }
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpTripStart.setCardId(null);
          } else {
            _tmpTripStart.setCardId(_cursor.getInt(_cursorIndexOfCardId));
          }
          // vehicleId has no NULL check, so the platform cursor turns a NULL into 0.
          // noofPassengers, vehLat, vehLng and fareEstimateId below behave the same way.
          _tmpTripStart.setVehicleId(_cursor.getInt(_cursorIndexOfId));
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpTripStart.setVehicleTypeId(null);
          } else {
            _tmpTripStart.setVehicleTypeId(_cursor.getInt(_cursorIndexOfId_1));
          }
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpTripStart.setSource(null);
          } else {
            _tmpTripStart.setSource(_cursor.getString(_cursorIndexOfSource));
          }
          _tmpTripStart.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers_1));
          _tmpTripStart.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
          _tmpTripStart.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpTripStart.setVehZoneId(null);
          } else {
            _tmpTripStart.setVehZoneId(_cursor.getInt(_cursorIndexOfVehZoneId));
          }
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpTripStart.setMeterReading(null);
          } else {
            _tmpTripStart.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading));
          }
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpTripStart.setShiftId(null);
          } else {
            _tmpTripStart.setShiftId(_cursor.getInt(_cursorIndexOfShiftId_1));
          }
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpTripStart.setPickAddress(null);
          } else {
            _tmpTripStart.setPickAddress(_cursor.getString(_cursorIndexOfPickAddress_1));
          }
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpTripStart.setPickZoneId(null);
          } else {
            _tmpTripStart.setPickZoneId(_cursor.getInt(_cursorIndexOfPickZoneId_1));
          }
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpTripStart.setDropAddress(null);
          } else {
            _tmpTripStart.setDropAddress(_cursor.getString(_cursorIndexOfDropAddress_1));
          }
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpTripStart.setDropZoneId(null);
          } else {
            _tmpTripStart.setDropZoneId(_cursor.getInt(_cursorIndexOfDropZoneId_1));
          }
          // Booleans are stored as integers, and the three-state form is kept. NULL stays null, 0
          // becomes false, and any other value is true, so a stored 2 reads as true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          final Boolean _tmpIsTripCurrent;
          if(_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          final Boolean _tmpIsUpdateOnServer;
          if(_tmp_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_1 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpTripStart.setEstimatedKM(null);
          } else {
            _tmpTripStart.setEstimatedKM(_cursor.getString(_cursorIndexOfEstimatedKM));
          }
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpTripStart.setEstimatedTime(null);
          } else {
            _tmpTripStart.setEstimatedTime(_cursor.getString(_cursorIndexOfEstimatedTime));
          }
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpTripStart.setEstimatedPrice(null);
          } else {
            _tmpTripStart.setEstimatedPrice(_cursor.getString(_cursorIndexOfEstimatedPrice));
          }
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpTripStart.setOverriddenPrice(null);
          } else {
            _tmpTripStart.setOverriddenPrice(_cursor.getDouble(_cursorIndexOfOverriddenPrice));
          }
          _tmpTripStart.setFareEstimateId(_cursor.getLong(_cursorIndexOfFareEstimateId));
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          // This is the same NULL, 0 and non-zero rule as above, written inline.
          _tmpTripStart.setReOpen(_tmp_2 == null ? null : _tmp_2 != 0);
        }  else  {
          _tmpTripStart = null;
        }
        final TripStop _tmpTripStop;
        // The TripStop rule is the same: it is null only when all 23 of its columns are NULL. Many
        // of its fields are read without a NULL check, so a partly filled row gives 0 or 0.0 in
        // those fields, not null. For example, a row with only tStopTripAmount = 12.5 yields a
        // TripStop whose tripEndKM, driverId and tourId are all 0.
        if (! (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice))) {
          _tmpTripStop = new TripStop();
          _tmpTripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM_1));
          _tmpTripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount_1));
          _tmpTripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
          _tmpTripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount_1));
          _tmpTripStop.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_1));
          _tmpTripStop.setTourId(_cursor.getLong(_cursorIndexOfTourId));
          _tmpTripStop.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat_1));
          _tmpTripStop.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng_1));
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpTripStop.setVehZoneId(null);
          } else {
            _tmpTripStop.setVehZoneId(_cursor.getInt(_cursorIndexOfVehZoneId_1));
          }
          _tmpTripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading_1));
          _tmpTripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra_1));
          _tmpTripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime_1));
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpTripStop.setDropAddress(null);
          } else {
            _tmpTripStop.setDropAddress(_cursor.getString(_cursorIndexOfDropAddress_2));
          }
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpTripStop.setDropZoneId(null);
          } else {
            _tmpTripStop.setDropZoneId(_cursor.getInt(_cursorIndexOfDropZoneId_2));
          }
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpTripStop.setFareTypeId(null);
          } else {
            _tmpTripStop.setFareTypeId(_cursor.getInt(_cursorIndexOfFareTypeId_1));
          }
          _tmpTripStop.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_2));
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          final Boolean _tmpIsTripCurrent_1;
          if(_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if(_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          _tmpTripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
          _tmpTripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
          _tmpTripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
          _tmpTripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
          // isFixedPrice is a primitive, so NULL reads as false. A stop whose only non-NULL column
          // is tIsFixedPrice = 1 still gets a TripStop with every numeric field at 0.
          _tmpTripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
        }  else  {
          _tmpTripStop = null;
        }
        final TripAddress _tmpTripAddress;
        // The TripAddress check covers only these five columns. The object is built through its
        // constructor, so the argument order must match that constructor: id, tourId, dropAddress,
        // lat, lng.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfTAddVehLat) && _cursor.isNull(_cursorIndexOfTAddVehLng))) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId_2);
          }
          final int _tmpTourId;
          // TripAddress.tourId is a primitive int, so a NULL TourId becomes 0. This can happen
          // when another of the five columns is non-NULL.
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId_1);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTAddVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTAddVehLng);
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId,_tmpDropAddress,_tmpVehLat,_tmpVehLng);
        }  else  {
          _tmpTripAddress = null;
        }
        final Trip _item;
        // A Trip is always created for each row, even when all three nested groups come back null.
        _item = new Trip();
        final Long _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfTPid)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfTPid);
        }
        _item.setId(_tmpId_1);
        final String _tmpTourId_1;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId_1 = null;
        } else {
          // tTourId is read back as text, while the query binds it as an integer. Matching rows
          // therefore depend on SQLite's comparison rules for that column.
          _tmpTourId_1 = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId_1);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        final Boolean _tmpIsComplete;
        if(_tmp_5 == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_5 != 0;
        }
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _item.setWastedTripReasonId(null);
        } else {
          _item.setWastedTripReasonId(_cursor.getInt(_cursorIndexOfWastedTripReasonId));
        }
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _item.setTripType(null);
        } else {
          _item.setTripType(_cursor.getInt(_cursorIndexOfTripType));
        }
        final boolean _tmpIsTripCurrent_2;
        // Trip.IsTripCurrent and IsUpdateOnServer are primitives, so NULL reads as false here. The
        // TripStart and TripStop versions of the same flags keep null instead.
        _tmpIsTripCurrent_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        _tmpIsUpdateOnServer_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _item.setBookingId(null);
        } else {
          _item.setBookingId(_cursor.getInt(_cursorIndexOfBookingId));
        }
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _item.setTripStartKM(null);
        } else {
          _item.setTripStartKM(_cursor.getDouble(_cursorIndexOfTripStartKM));
        }
        // driverId, vehicleId and vehicleTypeId are read without NULL checks, so NULL becomes 0.
        _item.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
        _item.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
        _item.setVehicleTypeId(_cursor.getInt(_cursorIndexOfVehicleTypeId));
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _item.setNoofPassengers(null);
        } else {
          _item.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers));
        }
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _item.setShiftId(null);
        } else {
          _item.setShiftId(_cursor.getInt(_cursorIndexOfShiftId));
        }
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _item.setPickAddress(null);
        } else {
          _item.setPickAddress(_cursor.getString(_cursorIndexOfPickAddress));
        }
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _item.setPickZoneId(null);
        } else {
          _item.setPickZoneId(_cursor.getInt(_cursorIndexOfPickZoneId));
        }
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _item.setTotalTripTime(null);
        } else {
          _item.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime));
        }
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _item.setTripEndKM(null);
        } else {
          _item.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM));
        }
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _item.setTripAmount(null);
        } else {
          _item.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount));
        }
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _item.setTripDiscount(null);
        } else {
          _item.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount));
        }
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _item.setTripExtra(null);
        } else {
          _item.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra));
        }
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _item.setDropAddress(null);
        } else {
          _item.setDropAddress(_cursor.getString(_cursorIndexOfDropAddress));
        }
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _item.setDropZoneId(null);
        } else {
          _item.setDropZoneId(_cursor.getInt(_cursorIndexOfDropZoneId));
        }
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _item.setFareTypeId(null);
        } else {
          _item.setFareTypeId(_cursor.getInt(_cursorIndexOfFareTypeId));
        }
        // The nested objects are attached last. Any of them may be null, following the all-NULL
        // checks above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, and both steps run even
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the trips with the given temporary id and maps each row, with its embedded
   * start, stop and address parts, into a Trip.
   */
  @Override
  public List<Trip> getTourByTempId(final long id) {
    // The single placeholder receives the id bound as a 64-bit integer.
    final String _sql = "SELECT * FROM Trip where tTempId = ?";
    // The statement comes from a shared pool and must be released exactly once, which the finally
    // block does. The 1 must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if a suspending transaction is active, because this blocking read must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory first. null means
    // no cancellation signal is passed, so the query cannot be cancelled while it runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing from the SELECT * result. Renaming an entity
      // column without changing the table therefore makes every call fail, even for an id that
      // matches no row.
      final int _cursorIndexOfTPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfTIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfTIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfTBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfTDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfTVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfTVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfTNoOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfTShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfTPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfTPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfTDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfTDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfTFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      final int _cursorIndexOfTStartBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTStartTripStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfTStartDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfTStartCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfTStartVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfTStartVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfTStartSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfTStartNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfTStartVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfTStartVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfTStartVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfTStartMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfTStartShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfTStartPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfTStartPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfTStartDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfTStartDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfTStartIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfTStartIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfTStartEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfTStartEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfTStartEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfTStartOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfTStartFareEstimatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfIsReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      final int _cursorIndexOfTStopTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTStopTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfTStopPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTStopTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfTStopVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTStopTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfTStopVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfTStopVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfTStopVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfTStopMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTStopTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTStopTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfTStopDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfTStopDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfTStopFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfTStopDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfTStopIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfTStopIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      // These index variables are named after the field, but the strings are the tStop-prefixed
      // column names the table uses. Only the string has to match the table.
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKMs = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKMs = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      // The address coordinates come from the tAddVehLat and tAddVehLng columns, not from columns
      // named after the fields.
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // getCount sizes the list up front. When no row matches, an empty list is returned, never
      // null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // Rows come back in whatever order SQLite yields them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        // The embedded parts are built first, each from its own prefixed columns, and are attached
        // to the Trip only after all of its plain columns have been read.
        final Trip _item;
        final TripStart _tmpTripStart;
        // TripStart stays null only when every one of its columns, isReOpen included, is NULL. If
        // even one column has a value, the object is created, and its primitive fields (vehicle
        // id, passenger count, latitude, longitude, fare estimate id) read NULL columns as 0
        // instead of null. A new TripStart column has to be added both to this check and to the
        // reads below.
        if (_cursor.isNull(_cursorIndexOfTStartBookingId) && _cursor.isNull(_cursorIndexOfTStartTripStartKm) && _cursor.isNull(_cursorIndexOfTStartDriverId) && _cursor.isNull(_cursorIndexOfTStartCardId) && _cursor.isNull(_cursorIndexOfTStartVehicleId) && _cursor.isNull(_cursorIndexOfTStartVehicleTypeId) && _cursor.isNull(_cursorIndexOfTStartSource) && _cursor.isNull(_cursorIndexOfTStartNoofPassengers) && _cursor.isNull(_cursorIndexOfTStartVehLat) && _cursor.isNull(_cursorIndexOfTStartVehLng) && _cursor.isNull(_cursorIndexOfTStartVehZoneId) && _cursor.isNull(_cursorIndexOfTStartMeterReading) && _cursor.isNull(_cursorIndexOfTStartShiftId) && _cursor.isNull(_cursorIndexOfTStartPickAddress) && _cursor.isNull(_cursorIndexOfTStartPickZoneId) && _cursor.isNull(_cursorIndexOfTStartDropAddress) && _cursor.isNull(_cursorIndexOfTStartDropZoneId) && _cursor.isNull(_cursorIndexOfTStartIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStartIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStartEstimatedKM) && _cursor.isNull(_cursorIndexOfTStartEstimatedTime) && _cursor.isNull(_cursorIndexOfTStartEstimatedPrice) && _cursor.isNull(_cursorIndexOfTStartOverriddenPrice) && _cursor.isNull(_cursorIndexOfTStartFareEstimatedId) && _cursor.isNull(_cursorIndexOfIsReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpTBookingId;
          if (_cursor.isNull(_cursorIndexOfTStartBookingId)) {
            _tmpTBookingId = null;
          } else {
            _tmpTBookingId = _cursor.getInt(_cursorIndexOfTStartBookingId);
          }
          _tmpTripStart.setBookingId(_tmpTBookingId);
          final Double _tmpTTripStartKM;
          if (_cursor.isNull(_cursorIndexOfTStartTripStartKm)) {
            _tmpTTripStartKM = null;
          } else {
            _tmpTTripStartKM = _cursor.getDouble(_cursorIndexOfTStartTripStartKm);
          }
          _tmpTripStart.setTripStartKM(_tmpTTripStartKM);
          final Integer _tmpTDriverId;
          if (_cursor.isNull(_cursorIndexOfTStartDriverId)) {
            _tmpTDriverId = null;
          } else {
            _tmpTDriverId = _cursor.getInt(_cursorIndexOfTStartDriverId);
          }
          _tmpTripStart.setDriverId(_tmpTDriverId);
          final Integer _tmpTCardId;
          if (_cursor.isNull(_cursorIndexOfTStartCardId)) {
            _tmpTCardId = null;
          } else {
            _tmpTCardId = _cursor.getInt(_cursorIndexOfTStartCardId);
          }
          _tmpTripStart.setCardId(_tmpTCardId);
          final int _tmpTempM_VehicleId;
          // There is no null check because the target is a primitive int. A NULL tStartVehicleId
          // reads as 0, so an unset vehicle cannot be told apart from vehicle 0.
          _tmpTempM_VehicleId = _cursor.getInt(_cursorIndexOfTStartVehicleId);
          _tmpTripStart.setVehicleId(_tmpTempM_VehicleId);
          final Integer _tmpTVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfTStartVehicleTypeId)) {
            _tmpTVehicleTypeId = null;
          } else {
            _tmpTVehicleTypeId = _cursor.getInt(_cursorIndexOfTStartVehicleTypeId);
          }
          _tmpTripStart.setVehicleTypeId(_tmpTVehicleTypeId);
          final String _tmpTSource;
          if (_cursor.isNull(_cursorIndexOfTStartSource)) {
            _tmpTSource = null;
          } else {
            _tmpTSource = _cursor.getString(_cursorIndexOfTStartSource);
          }
          _tmpTripStart.setSource(_tmpTSource);
          final int _tmpTNoofPassengers;
          _tmpTNoofPassengers = _cursor.getInt(_cursorIndexOfTStartNoofPassengers);
          _tmpTripStart.setNoofPassengers(_tmpTNoofPassengers);
          final double _tmpTVehLat;
          _tmpTVehLat = _cursor.getDouble(_cursorIndexOfTStartVehLat);
          _tmpTripStart.setVehLat(_tmpTVehLat);
          final double _tmpTVehLng;
          _tmpTVehLng = _cursor.getDouble(_cursorIndexOfTStartVehLng);
          _tmpTripStart.setVehLng(_tmpTVehLng);
          final Integer _tmpTVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStartVehZoneId)) {
            _tmpTVehZoneId = null;
          } else {
            _tmpTVehZoneId = _cursor.getInt(_cursorIndexOfTStartVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpTVehZoneId);
          final Double _tmpTMeterReading;
          if (_cursor.isNull(_cursorIndexOfTStartMeterReading)) {
            _tmpTMeterReading = null;
          } else {
            _tmpTMeterReading = _cursor.getDouble(_cursorIndexOfTStartMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpTMeterReading);
          final Integer _tmpTShiftId;
          if (_cursor.isNull(_cursorIndexOfTStartShiftId)) {
            _tmpTShiftId = null;
          } else {
            _tmpTShiftId = _cursor.getInt(_cursorIndexOfTStartShiftId);
          }
          _tmpTripStart.setShiftId(_tmpTShiftId);
          final String _tmpTPickAddress;
          if (_cursor.isNull(_cursorIndexOfTStartPickAddress)) {
            _tmpTPickAddress = null;
          } else {
            _tmpTPickAddress = _cursor.getString(_cursorIndexOfTStartPickAddress);
          }
          _tmpTripStart.setPickAddress(_tmpTPickAddress);
          final Integer _tmpTPickZoneId;
          if (_cursor.isNull(_cursorIndexOfTStartPickZoneId)) {
            _tmpTPickZoneId = null;
          } else {
            _tmpTPickZoneId = _cursor.getInt(_cursorIndexOfTStartPickZoneId);
          }
          _tmpTripStart.setPickZoneId(_tmpTPickZoneId);
          final String _tmpTDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStartDropAddress)) {
            _tmpTDropAddress = null;
          } else {
            _tmpTDropAddress = _cursor.getString(_cursorIndexOfTStartDropAddress);
          }
          _tmpTripStart.setDropAddress(_tmpTDropAddress);
          final Integer _tmpTDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTStartDropZoneId)) {
            _tmpTDropZoneId = null;
          } else {
            _tmpTDropZoneId = _cursor.getInt(_cursorIndexOfTStartDropZoneId);
          }
          _tmpTripStart.setDropZoneId(_tmpTDropZoneId);
          // Flags are stored as integers, and here three states survive: NULL stays null, 0
          // becomes false, and any other value (1, or 2) becomes true.
          final Integer _tmp_IsTripCurrent;
          if (_cursor.isNull(_cursorIndexOfTStartIsTripCurrent)) {
            _tmp_IsTripCurrent = null;
          } else {
            _tmp_IsTripCurrent = _cursor.getInt(_cursorIndexOfTStartIsTripCurrent);
          }
          final Boolean _tmpTypedVarIsTripCurrent;
          if (_tmp_IsTripCurrent == null) {
            _tmpTypedVarIsTripCurrent = null;
          } else {
            _tmpTypedVarIsTripCurrent = _tmp_IsTripCurrent != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpTypedVarIsTripCurrent);
          final Integer _tmp_IsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfTStartIsUpdateOnServer)) {
            _tmp_IsUpdateOnServer = null;
          } else {
            _tmp_IsUpdateOnServer = _cursor.getInt(_cursorIndexOfTStartIsUpdateOnServer);
          }
          final Boolean _tmpTypedVarIsUpdateOnServer;
          if (_tmp_IsUpdateOnServer == null) {
            _tmpTypedVarIsUpdateOnServer = null;
          } else {
            _tmpTypedVarIsUpdateOnServer = _tmp_IsUpdateOnServer != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpTypedVarIsUpdateOnServer);
          final String _tmpTEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfTStartEstimatedKM)) {
            _tmpTEstimatedKM = null;
          } else {
            _tmpTEstimatedKM = _cursor.getString(_cursorIndexOfTStartEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpTEstimatedKM);
          final String _tmpTEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfTStartEstimatedTime)) {
            _tmpTEstimatedTime = null;
          } else {
            _tmpTEstimatedTime = _cursor.getString(_cursorIndexOfTStartEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpTEstimatedTime);
          final String _tmpTEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfTStartEstimatedPrice)) {
            _tmpTEstimatedPrice = null;
          } else {
            _tmpTEstimatedPrice = _cursor.getString(_cursorIndexOfTStartEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpTEstimatedPrice);
          final Double _tmpTOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfTStartOverriddenPrice)) {
            _tmpTOverriddenPrice = null;
          } else {
            _tmpTOverriddenPrice = _cursor.getDouble(_cursorIndexOfTStartOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpTOverriddenPrice);
          final long _tmpTFareEstimatedId;
          // A NULL fare estimate id comes back as 0L, not null.
          _tmpTFareEstimatedId = _cursor.getLong(_cursorIndexOfTStartFareEstimatedId);
          _tmpTripStart.setFareEstimateId(_tmpTFareEstimatedId);
          // isReOpen has no tStart prefix but belongs to TripStart. It is part of that object's
          // all-NULL check and is converted like the nullable flags above.
          final Integer _tmp_IsReOpen;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_IsReOpen = null;
          } else {
            _tmp_IsReOpen = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          final Boolean _tmpTypedVarIsReOpen;
          if (_tmp_IsReOpen == null) {
            _tmpTypedVarIsReOpen = null;
          } else {
            _tmpTypedVarIsReOpen = _tmp_IsReOpen != 0;
          }
          _tmpTripStart.setReOpen(_tmpTypedVarIsReOpen);
        }
        final TripStop _tmpTripStop;
        // TripStop follows the same rule: it is null only if all of its columns are NULL.
        // Otherwise its primitive fields turn each NULL into 0. That covers the amounts, discount,
        // extra, meter reading, times, kilometres, driver, vehicle and tour ids, and coordinates.
        // isFixedPrice becomes false.
        if (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKMs) && _cursor.isNull(_cursorIndexOfWithoutPassengerKMs) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKm;
          _tmpTripEndKm = _cursor.getDouble(_cursorIndexOfTStopTripStartKM);
          _tmpTripStop.setTripEndKM(_tmpTripEndKm);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTStopTripAmount);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTStopTripDiscount);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfTStopVehicleId);
          _tmpTripStop.setVehicleId(_tmpVehicleId);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTStopTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTStopVehLat);
          _tmpTripStop.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTStopVehLng);
          _tmpTripStop.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTStopVehZoneId);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId);
          final double _tmpMeterReading;
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfTStopMeterReading);
          _tmpTripStop.setMeterReading(_tmpMeterReading);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTStopTripExtra);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTStopTotalTripTime);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStopDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTStopDropAddress);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopDropZoneId)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTStopDropZoneId);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfTStopFareTypeId)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTStopFareTypeId);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          final int _tmpDriverId;
          _tmpDriverId = _cursor.getInt(_cursorIndexOfTStopDriverId);
          _tmpTripStop.setDriverId(_tmpDriverId);
          final Integer _tmp_IsTripCurrent_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp_IsTripCurrent_1 = null;
          } else {
            _tmp_IsTripCurrent_1 = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmp_IsTripCurrent_1 == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp_IsTripCurrent_1 != 0;
          }
          // The value is assigned straight to the TripStop field rather than through a setter, so
          // renaming or hiding that field breaks this line and the one for IsUpdateOnServer.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent;
          final Integer _tmp_IsUpdateOnServer_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmp_IsUpdateOnServer_1 = null;
          } else {
            _tmp_IsUpdateOnServer_1 = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmp_IsUpdateOnServer_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_IsUpdateOnServer_1 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKMs;
          _tmpWithPassengerKMs = _cursor.getDouble(_cursorIndexOfWithPassengerKMs);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKMs);
          final double _tmpWithoutPassengerKMs;
          _tmpWithoutPassengerKMs = _cursor.getDouble(_cursorIndexOfWithoutPassengerKMs);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKMs);
          final int _tmpIsFixedPrice;
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          // isFixedPrice is a plain boolean: NULL and 0 both give false, and any other integer
          // gives true.
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice != 0;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is null only if id, TourId, DropAddress, tAddVehLat and tAddVehLng are all
        // NULL. Once any of them holds a value, a NULL TourId becomes 0 and NULL coordinates
        // become 0.0.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfDropAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpTripAddress = null;
        } else {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpTourId;
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          // The constructor arguments are positional: id, tour id, drop address, latitude,
          // longitude. The last two are both doubles, so swapping those two constructor parameters
          // in TripAddress would still compile but would swap the coordinates.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId,_tmpDropAddress,_tmpLatitude,_tmpLongitude);
        }
        _item = new Trip();
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfTPid)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfTPid);
        }
        _item.setId(_tmpPId);
        final String _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        final Integer _tmp_IsComplete;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp_IsComplete = null;
        } else {
          _tmp_IsComplete = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        final Boolean _tmpIsComplete;
        if (_tmp_IsComplete == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_IsComplete != 0;
        }
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        // Unlike the nullable flags above, the Trip's own IsTripCurrent and IsUpdateOnServer are
        // primitive booleans. A NULL column reads as 0 and becomes false.
        final boolean _tmpTempMIsTripCurrent;
        final int _tmp_IsTripCurrent_2;
        _tmp_IsTripCurrent_2 = _cursor.getInt(_cursorIndexOfTIsTripCurrent);
        _tmpTempMIsTripCurrent = _tmp_IsTripCurrent_2 != 0;
        _item.IsTripCurrent = _tmpTempMIsTripCurrent;
        final boolean _tmpTempMIsUpdateOnServer;
        final int _tmp_IsUpdateOnServer_2;
        _tmp_IsUpdateOnServer_2 = _cursor.getInt(_cursorIndexOfTIsUpdateOnServer);
        _tmpTempMIsUpdateOnServer = _tmp_IsUpdateOnServer_2 != 0;
        _item.IsUpdateOnServer = _tmpTempMIsUpdateOnServer;
        final Integer _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfTBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getInt(_cursorIndexOfTBookingId);
        }
        _item.setBookingId(_tmpBookingId);
        final Double _tmpTripStartKM;
        if (_cursor.isNull(_cursorIndexOfTTripStartKM)) {
          _tmpTripStartKM = null;
        } else {
          _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM);
        // The driver, vehicle and vehicle type ids on Trip are primitive ints, so a NULL column
        // becomes 0 here. The same ids on TripStart are nullable for vehicle type only.
        final int _tmpTTempM_DriverId;
        _tmpTTempM_DriverId = _cursor.getInt(_cursorIndexOfTDriverId);
        _item.setDriverId(_tmpTTempM_DriverId);
        final int _tmpTTempM_VehicleId;
        _tmpTTempM_VehicleId = _cursor.getInt(_cursorIndexOfTVehicleId);
        _item.setVehicleId(_tmpTTempM_VehicleId);
        final int _tmpTTempM_VehicleTypeId;
        _tmpTTempM_VehicleTypeId = _cursor.getInt(_cursorIndexOfTVehicleTypeId);
        _item.setVehicleTypeId(_tmpTTempM_VehicleTypeId);
        final Integer _tmpNoOfPassengers;
        if (_cursor.isNull(_cursorIndexOfTNoOfPassengers)) {
          _tmpNoOfPassengers = null;
        } else {
          _tmpNoOfPassengers = _cursor.getInt(_cursorIndexOfTNoOfPassengers);
        }
        _item.setNoofPassengers(_tmpNoOfPassengers);
        final Integer _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfTShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getInt(_cursorIndexOfTShiftId);
        }
        _item.setShiftId(_tmpShiftId);
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfTPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfTPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress);
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfTPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfTPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfTDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfTDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress);
        final Integer _tmpDropZoneId;
        if (_cursor.isNull(_cursorIndexOfTDropZoneId)) {
          _tmpDropZoneId = null;
        } else {
          _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfTFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        // Any of the three embedded objects may be null here, following the all-NULL checks above,
        // so callers must check before use.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the query on the calling thread and maps each row into a Trip with its TripStart,
  // TripStop and TripAddress. Each nested object is null when all of its columns are null.
  @Override
  public List<Trip> getTourByTempOrTourId(final long tourId) {
    // Both placeholders take the same value, so a row matches when either its temporary id or its
    // tour id equals tourId. A caller can therefore get rows matched on either column.
    final String _sql = "SELECT * FROM Trip where tTempId = ? or tTourId = ?";
    // The 2 here must equal the number of ? placeholders in _sql. The pooled statement is handed
    // back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tourId);
    // This is a blocking query, so it fails fast if called inside a suspending transaction, where
    // it must not run on this thread.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and null means the query cannot be cancelled.
    // The returned cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once, before the row loop. getColumnIndexOrThrow throws when
      // SELECT * lacks a name, so renaming a column in the entity without updating it here fails
      // on the first call, even if the table is empty.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // The _1, _2 and _3 suffixes separate fields that share a name across groups. Columns
      // prefixed tStart feed TripStart, tStop feed TripStop, tAdd plus id, TourId and DropAddress
      // feed TripAddress, and the rest feed Trip.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      // isReOpen has no tStart prefix, yet it belongs to the TripStart group and takes part in
      // that group's all-null check.
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // The stop's end kilometres are read from the column named tStopTripStartKM. Renaming either
      // side means editing this lookup to keep the pairing.
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      // tIsFixedPrice has a plain t prefix, yet it belongs to the TripStop group and takes part in
      // that group's all-null check.
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // The address row id comes from column "id", while the Trip's own id comes from "tPid"
      // above. The two must stay distinct, or SELECT * would give duplicate names.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // getCount() sizes the list up front, so an empty result allocates a zero-capacity list.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // TripStart comes back null only when all 25 of its columns are null. A single non-null
        // value, even just isReOpen, creates the object, and its primitive fields then read NULL
        // columns as 0 or 0.0 rather than null.
        if (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpBookingId;
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId);
          final Double _tmpTripStartKM;
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM = null;
          } else {
            _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM);
          final Integer _tmpDriverId;
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId = null;
          } else {
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId);
          final Integer _tmpCardId;
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          final int _tmpVehicleId_1;
          // The vehicle id is a primitive int, so a NULL tStartVehicleId reads as 0 rather than
          // null.
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId_1);
          final Integer _tmpVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId = null;
          } else {
            _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          final int _tmpNoofPassengers;
          // The passenger count and both coordinates below are primitives. NULLs become 0 and 0.0,
          // so a stored position of 0.0, 0.0 cannot be told apart from a missing one.
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
          _tmpTripStart.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
          _tmpTripStart.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          final Double _tmpMeterReading;
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          final Integer _tmpShiftId;
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId = null;
          } else {
            _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId);
          final String _tmpPickAddress;
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress = null;
          } else {
            _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress);
          final Integer _tmpPickZoneId;
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId = null;
          } else {
            _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          // SQLite has no boolean type, so the flag is stored as an integer. NULL stays null, 0
          // gives false, and any other value, such as 1 or -1, gives true.
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmp_1 == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp_1 != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmp_2 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_2 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          // fareEstimateId is a primitive long, so a NULL column gives 0.
          final long _tmpFareEstimateId;
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfReOpen);
          }
          final Boolean _tmpReOpen;
          if (_tmp_3 == null) {
            _tmpReOpen = null;
          } else {
            _tmpReOpen = _tmp_3 != 0;
          }
          _tmpTripStart.setReOpen(_tmpReOpen);
        }
        final TripStop _tmpTripStop;
        // TripStop follows the same all-null rule over its 23 columns, and that set includes
        // tIsFixedPrice as well as the tStop-prefixed ones. Once any one of them holds a value,
        // every primitive field below turns a NULL into 0, 0.0 or false.
        if (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          // These stop amounts and distances are primitive doubles, so a NULL column yields 0.0.
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId_2;
          _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_2);
          final long _tmpTourId;
          // The stop's tour id is read as a long here, while Trip.tourId is read as a String and
          // TripAddress.tourId as an int.
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId_1);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat_1);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng_1);
          final Integer _tmpVehZoneId_1;
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          final double _tmpMeterReading_1;
          _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading_1);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_1);
          final Integer _tmpDropZoneId_1;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_1);
          final Integer _tmpFareTypeId_1;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId_1 = null;
          } else {
            _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId_1);
          final int _tmpDriverId_1;
          _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_1);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          final Boolean _tmpIsTripCurrent_1;
          if (_tmp_4 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_4 != 0;
          }
          // IsTripCurrent and IsUpdateOnServer are set as fields here, not through setters, so any
          // logic in a setter would not run for them.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if (_tmp_5 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_5 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          // Unlike the boxed flags above, this field is a primitive boolean, so a NULL
          // tIsFixedPrice reads as 0 and becomes false.
          final boolean _tmpIsFixedPrice;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpIsFixedPrice = _tmp_6 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is null only when id, TourId, DropAddress, tAddVehLat and tAddVehLng are all
        // null. If only DropAddress is set, the address still gets built, with tourId 0 and
        // coordinates 0.0.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTourId_2) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) {
          _tmpTripAddress = null;
        } else {
          // The address id is boxed, so a NULL id stays null even when the address object is
          // built.
          final Long _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          }
          final int _tmpTourId_1;
          // TourId is a primitive int, so a NULL gives 0, and a stored value outside the int range
          // does not fit.
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_2);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_2;
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_2;
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          // The arguments are passed by position as id, tourId, dropAddress, lat, lng. Reordering
          // the constructor's parameters without changing this call would silently swap the two
          // doubles.
          _tmpTripAddress = new TripAddress(_tmpId_1,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_2,_tmpVehLng_2);
        }
        final Trip _item;
        // A Trip is created for every row, so result entries are never null, unlike the three
        // nested objects.
        _item = new Trip();
        final Long _tmpId_2;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_2 = null;
        } else {
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId_2);
        // tTourId and tTempId are read back as Strings even though the query binds tourId as a
        // long.
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId_2 = null;
        } else {
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsComplete)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsComplete);
        }
        final Boolean _tmpIsComplete;
        if (_tmp_7 == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_7 != 0;
        }
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        final boolean _tmpIsTripCurrent_2;
        final int _tmp_8;
        // tIsTripCurrent is mapped to a primitive boolean, so NULL and 0 both give false, and the
        // field is assigned directly rather than through a setter.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_8 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_9;
        // tIsUpdateOnServer follows the same rule. NULL and 0 give false, and any nonzero value
        // gives true.
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_9 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        final Integer _tmpBookingId_1;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId_1 = null;
        } else {
          _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId_1);
        final Double _tmpTripStartKM_1;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM_1 = null;
        } else {
          _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM_1);
        final int _tmpDriverId_2;
        // Driver, vehicle and vehicle type ids are primitive ints on Trip, so NULL gives 0, while
        // the other Trip ids stay null.
        _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_2);
        final int _tmpVehicleId_3;
        _tmpVehicleId_3 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_3);
        final int _tmpVehicleTypeId_2;
        _tmpVehicleTypeId_2 = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId_2);
        final Integer _tmpNoofPassengers_2;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers_2 = null;
        } else {
          _tmpNoofPassengers_2 = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers_2);
        final Integer _tmpShiftId_2;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId_2 = null;
        } else {
          _tmpShiftId_2 = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId_2);
        final String _tmpPickAddress_2;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress_2 = null;
        } else {
          _tmpPickAddress_2 = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress_2);
        final Integer _tmpPickZoneId_2;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId_2 = null;
        } else {
          _tmpPickZoneId_2 = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId_2);
        final Integer _tmpTotalTripTime_1;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime_1 = null;
        } else {
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime_1);
        final Double _tmpTripEndKM_2;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM_2 = null;
        } else {
          _tmpTripEndKM_2 = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM_2);
        final Double _tmpTripAmount_1;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount_1 = null;
        } else {
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount_1);
        final Double _tmpTripDiscount_1;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount_1 = null;
        } else {
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount_1);
        final Double _tmpTripExtra_1;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra_1 = null;
        } else {
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra_1);
        final String _tmpDropAddress_3;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_3 = null;
        } else {
          _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_3);
        final Integer _tmpDropZoneId_2;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_2 = null;
        } else {
          _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_2);
        final Integer _tmpFareTypeId_2;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_2 = null;
        } else {
          _tmpFareTypeId_2 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_2);
        // The nested objects are attached after the scalar fields. Each may be null by the
        // all-null rules above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      // With no matching rows the list is empty, never null.
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when a column lookup or
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every trip flagged as current. Each result row carries the trip's own columns plus those
  // of its TripStart, TripStop and TripAddress.
  @Override
  public List<Trip> getCurrentTrip() {
    // Only rows whose tIsTripCurrent holds exactly 1 match, even though reading treats any
    // non-zero value as true; a row holding 2 is not returned. Nothing limits the match to one
    // row, so the result is a list that may hold several current trips.
    final String _sql = "SELECT * FROM Trip where tIsTripCurrent = 1";
    // The query text has no placeholders, so the bind argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This Room check throws if the blocking read is called while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than first copied into memory, and null
    // means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. getColumnIndexOrThrow throws if a
      // name is absent from the result set. Renaming a table column without updating these strings
      // therefore fails on the first call, even when no rows match.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // The _1, _2 and _3 suffixes separate indexes for fields that share a name across Trip,
      // TripStart, TripStop and TripAddress. Each suffixed index must stay paired with the column
      // string of the object it fills.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      // isReOpen has no tStart prefix but belongs to TripStart. It is part of TripStart's NULL
      // test and sets its reOpen flag.
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // The column tStopTripStartKM feeds the stop's trip end kilometres. Values are mapped by
      // these column strings, not by field names, so the string is what must match the table.
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      // tIsFixedPrice uses the trip-style prefix but belongs to TripStop, and it counts in
      // TripStop's NULL test.
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // TripAddress columns are unprefixed or use tAdd. Its id is a separate column from the
      // trip's own tPid, and TourId is separate from tTourId and tStopTourId.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized from the row count up front. With no matching rows the method returns an
      // empty list, never null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether
      // another row exists.
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // TripStart is built only when at least one of its tStart* columns or isReOpen is
        // non-NULL. When every one of those is NULL the trip gets a null TripStart, not an object
        // full of defaults. A column added to TripStart must also be added to this test, or a row
        // where only that column is set would lose it.
        if (! (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen))) {
          _tmpTripStart = new TripStart();
          final Integer _tmpBookingId;
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId);
          final Double _tmpTripStartKM;
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM = null;
          } else {
            _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM);
          final Integer _tmpDriverId;
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId = null;
          } else {
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId);
          final Integer _tmpCardId;
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          // vehicleId is a primitive read without a NULL check, so a NULL tStartVehicleId becomes
          // 0 on SQLite rather than null. The same holds below for noofPassengers, vehLat, vehLng
          // and fareEstimateId.
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId);
          final Integer _tmpVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId = null;
          } else {
            _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          final int _tmpNoofPassengers;
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
          _tmpTripStart.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
          _tmpTripStart.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          final Double _tmpMeterReading;
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          final Integer _tmpShiftId;
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId = null;
          } else {
            _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId);
          final String _tmpPickAddress;
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress = null;
          } else {
            _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress);
          final Integer _tmpPickZoneId;
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId = null;
          } else {
            _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          final Boolean _tmpIsTripCurrent;
          // Nullable booleans are stored as integers and pass through an Integer first so that
          // NULL stays null instead of becoming false. Any non-zero value maps to true: 1 and 2
          // both give true, and 0 gives false.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          if (_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Boolean _tmpIsUpdateOnServer;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          if (_tmp_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_1 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          final long _tmpFareEstimateId;
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Boolean _tmpReOpen;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfReOpen);
          }
          // This is the same NULL-preserving conversion written as one expression: NULL gives
          // null, 0 gives false, and anything else gives true.
          _tmpReOpen = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpTripStart.setReOpen(_tmpReOpen);
        }  else  {
          _tmpTripStart = null;
        }
        final TripStop _tmpTripStop;
        // The same rule applies to TripStop: it exists only if some tStop* column or tIsFixedPrice
        // is non-NULL. Once it exists, primitive fields whose column is NULL are still filled. A
        // row with only tStopDropAddress set therefore yields a TripStop with zero amounts, zero
        // coordinates, zero times and isFixedPrice false.
        if (! (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice))) {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId_1;
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_1);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId_1);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat_1);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng_1);
          final Integer _tmpVehZoneId_1;
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          final double _tmpMeterReading_1;
          _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading_1);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_1);
          final Integer _tmpDropZoneId_1;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_1);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          final int _tmpDriverId_1;
          _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_1);
          final Boolean _tmpIsTripCurrent_1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          if (_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Boolean _tmpIsUpdateOnServer_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          if (_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          final boolean _tmpIsFixedPrice;
          // A NULL tIsFixedPrice reads as 0 and so becomes false, unlike the nullable flags above,
          // which keep null.
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }  else  {
          _tmpTripStop = null;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is created only if id, TourId, DropAddress, tAddVehLat or tAddVehLng is
        // non-NULL. It is built through its constructor rather than setters, so the argument order
        // below must match that constructor's parameter order.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTourId_2) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2))) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          }
          // TourId is read as int for TripAddress, while tTourId is read as String for the trip
          // and tStopTourId as long for the stop. Each column is read with the type of the field
          // it fills.
          final int _tmpTourId_1;
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_2);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_2;
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_2;
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_2,_tmpVehLng_2);
        }  else  {
          _tmpTripAddress = null;
        }
        final Trip _item;
        _item = new Trip();
        final Long _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId_1);
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId_2 = null;
        } else {
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Boolean _tmpIsComplete;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsComplete)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsComplete);
        }
        if (_tmp_5 == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_5 != 0;
        }
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        final boolean _tmpIsTripCurrent_2;
        // tIsTripCurrent is read as a primitive without a NULL check. Since the WHERE clause
        // admits only 1, this is true for every returned trip.
        _tmpIsTripCurrent_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        // A NULL tIsUpdateOnServer reads as 0 and becomes false, because the trip's flag is a
        // primitive.
        _tmpIsUpdateOnServer_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        final Integer _tmpBookingId_1;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId_1 = null;
        } else {
          _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId_1);
        final Double _tmpTripStartKM_1;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM_1 = null;
        } else {
          _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM_1);
        // driverId, vehicleId and vehicleTypeId on Trip are primitives read without a NULL check,
        // so a NULL cell gives 0 rather than null.
        final int _tmpDriverId_2;
        _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_2);
        final int _tmpVehicleId_2;
        _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_2);
        final int _tmpVehicleTypeId_1;
        _tmpVehicleTypeId_1 = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId_1);
        final Integer _tmpNoofPassengers_1;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers_1 = null;
        } else {
          _tmpNoofPassengers_1 = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers_1);
        final Integer _tmpShiftId_1;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId_1 = null;
        } else {
          _tmpShiftId_1 = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId_1);
        final String _tmpPickAddress_1;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress_1 = null;
        } else {
          _tmpPickAddress_1 = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress_1);
        final Integer _tmpPickZoneId_1;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId_1 = null;
        } else {
          _tmpPickZoneId_1 = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId_1);
        final Integer _tmpTotalTripTime_1;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime_1 = null;
        } else {
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime_1);
        final Double _tmpTripEndKM_2;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM_2 = null;
        } else {
          _tmpTripEndKM_2 = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM_2);
        final Double _tmpTripAmount_1;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount_1 = null;
        } else {
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount_1);
        final Double _tmpTripDiscount_1;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount_1 = null;
        } else {
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount_1);
        final Double _tmpTripExtra_1;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra_1 = null;
        } else {
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra_1);
        final String _tmpDropAddress_3;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_3 = null;
        } else {
          _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_3);
        final Integer _tmpDropZoneId_2;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_2 = null;
        } else {
          _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_2);
        final Integer _tmpFareTypeId_1;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_1 = null;
        } else {
          _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_1);
        // The three nested objects are attached after the plain fields. Any of them may be null,
        // depending on the NULL tests above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the trips that are current for the given temporary id or belong to the given tour,
   * each mapped with its start, stop and address parts.
   */
  @Override
  public List<Trip> getTripsByIsCurrentOrTourId(final long tourId) {
    // The same tourId fills both placeholders, so a row matches when it is current and its tTempId
    // equals tourId, or when its tTourId equals tourId.
    final String _sql = "SELECT * FROM Trip where (tIsTripCurrent = 1 and tTempId = ?) or tTourId = ?";
    // The argument count of 2 must match the number of ? placeholders. Bind positions start at 1,
    // not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tourId);
    // Room checks that this blocking read is not running inside a suspending transaction, and
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal,
    // so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once before the loop and reused for every row.
      // getColumnIndexOrThrow throws if the table lacks any of these names, so every column listed
      // here must exist in Trip.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // Columns with the tStart prefix, plus isReOpen, fill the embedded TripStart. The _1 suffix
      // separates them from Trip's own fields of the same name.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfIsReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // Columns with the tStop prefix, plus tIsFixedPrice, fill the embedded TripStop.
      // tStopTripStartKM feeds tripEndKM.
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // id, TourId, DropAddress and the tAdd coordinates fill the embedded TripAddress. TourId and
      // tTourId are separate columns.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized to the row count up front. An empty result returns an empty list, never
      // null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // The three embedded parts are decoded before the Trip itself. Each is kept in a local and
      // attached at the end.
      while (_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // The start part is built only if at least one of these 25 columns is non-NULL. isReOpen
        // belongs to this group even without the tStart prefix. If all 25 are NULL, tripStart
        // stays null instead of being an object with every field empty.
        if (!((_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfIsReOpen)) == true)) {
          _tmpTripStart = new TripStart();
          final Integer _tmpBookingId;
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId);
          final Double _tmpTripStartKM;
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM = null;
          } else {
            _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM);
          final Integer _tmpDriverId;
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId = null;
          } else {
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId);
          final Integer _tmpCardId;
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          // vehicleId is read as a primitive with no NULL check. If the group exists but this
          // column is NULL, the value passed depends on the Cursor implementation.
          _tmpTripStart.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_1));
          final Integer _tmpVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId = null;
          } else {
            _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          // Passenger count and the coordinates below are also read without NULL checks, unlike
          // the nullable fields around them.
          _tmpTripStart.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers));
          _tmpTripStart.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
          _tmpTripStart.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          final Double _tmpMeterReading;
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          final Integer _tmpShiftId;
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId = null;
          } else {
            _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId);
          final String _tmpPickAddress;
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress = null;
          } else {
            _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress);
          final Integer _tmpPickZoneId;
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId = null;
          } else {
            _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          // A two-step conversion: first NULL or an integer, then null or a Boolean. This keeps
          // NULL distinct from false.
          final Boolean _tmpIsTripCurrent;
          if (_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            // Flags are stored as integers. NULL stays null, 0 is false, and any other value is
            // true, so 2 also reads as true.
            _tmpIsTripCurrent = _tmp != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmp_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_1 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          // fareEstimateId is read as a long without a NULL check, even though it is one of the
          // columns that decides whether the start part exists.
          _tmpTripStart.setFareEstimateId(_cursor.getLong(_cursorIndexOfFareEstimateId));
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          final Boolean _tmpIsReOpen;
          if (_tmp_2 == null) {
            _tmpIsReOpen = null;
          } else {
            _tmpIsReOpen = _tmp_2 != 0;
          }
          // The reopen flag goes through setReOpen, while the other flags use setIs… setters.
          _tmpTripStart.setReOpen(_tmpIsReOpen);
        }  else  {
          _tmpTripStart = null;
        }
        final TripStop _tmpTripStop;
        // The stop part has the same rule over its 23 columns, including tIsFixedPrice, which has
        // no tStop prefix. If every one is NULL, tripStop is null.
        if (!((_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) == true)) {
          _tmpTripStop = new TripStop();
          // Once any stop column is non-NULL, these numeric fields are read as primitives. A NULL
          // among them reaches the setter as whatever the Cursor returns for NULL.
          _tmpTripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM_1));
          _tmpTripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount_1));
          _tmpTripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
          _tmpTripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount_1));
          _tmpTripStop.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_2));
          _tmpTripStop.setTourId(_cursor.getLong(_cursorIndexOfTourId_1));
          _tmpTripStop.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat_1));
          _tmpTripStop.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng_1));
          final Integer _tmpVehZoneId_1;
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          _tmpTripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading_1));
          _tmpTripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra_1));
          _tmpTripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime_1));
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_1);
          final Integer _tmpDropZoneId_1;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_1);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          _tmpTripStop.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_2));
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          final Boolean _tmpIsTripCurrent_1;
          if (_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          // The stop flags are assigned directly to fields rather than through setters.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if (_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          _tmpTripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
          _tmpTripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
          _tmpTripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
          _tmpTripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
          // isFixedPrice is a primitive flag: any non-zero value is true, and there is no null
          // state.
          _tmpTripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
        }  else  {
          _tmpTripStop = null;
        }
        final TripAddress _tmpTripAddress;
        // The address part is built if any of id, TourId, DropAddress, tAddVehLat or tAddVehLng is
        // non-NULL. It is created through its constructor, so the argument order must match
        // TripAddress.
        if (!((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTourId_2) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) == true)) {
          final Long _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          }
          final int _tmpTourId_1;
          // TourId and the two coordinates are passed as primitives. Only id and DropAddress keep
          // NULL as null.
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_2);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          _tmpTripAddress = new TripAddress(_tmpId_1,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_1,_tmpVehLng_1);
        }  else  {
          _tmpTripAddress = null;
        }
        final Trip _item;
        // Trip is filled field by field through setters. A NULL column leaves the matching boxed
        // field null.
        _item = new Trip();
        final Long _tmpId_2;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_2 = null;
        } else {
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId_2);
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId_2 = null;
        } else {
          // tTourId is read as text although the query compares it with a long. An integer stored
          // there, such as 42, comes back as "42".
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsComplete)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsComplete);
        }
        final Boolean _tmpIsComplete;
        if (_tmp_5 == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_5 != 0;
        }
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        final boolean _tmpIsTripCurrent_2;
        final int _tmp_6;
        // tIsTripCurrent and tIsUpdateOnServer are read without NULL checks and stored as
        // primitive booleans on Trip. 0 gives false and any other integer gives true.
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_6 != 0;
        // Trip's two flags are assigned directly to public fields.
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_7 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        final Integer _tmpBookingId_1;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId_1 = null;
        } else {
          _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId_1);
        final Double _tmpTripStartKM_1;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM_1 = null;
        } else {
          _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM_1);
        // driverId, vehicleId and vehicleTypeId are read as primitives, so Trip cannot hold null
        // for them here.
        _item.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
        _item.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
        _item.setVehicleTypeId(_cursor.getInt(_cursorIndexOfVehicleTypeId));
        final Integer _tmpNoOfPassengers;
        if (_cursor.isNull(_cursorIndexOfNoOfPassengers)) {
          _tmpNoOfPassengers = null;
        } else {
          _tmpNoOfPassengers = _cursor.getInt(_cursorIndexOfNoOfPassengers);
        }
        // This uses setNoofPassengers even though the column is tNoOfPassengers.
        _item.setNoofPassengers(_tmpNoOfPassengers);
        final Integer _tmpShiftId_1;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId_1 = null;
        } else {
          _tmpShiftId_1 = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId_1);
        final String _tmpPickAddress_1;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress_1 = null;
        } else {
          _tmpPickAddress_1 = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress_1);
        final Integer _tmpPickZoneId_1;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId_1 = null;
        } else {
          _tmpPickZoneId_1 = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId_1);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final String _tmpDropAddress_3;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_3 = null;
        } else {
          _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_3);
        final Integer _tmpDropZoneId_2;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_2 = null;
        } else {
          _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_2);
        final Integer _tmpFareTypeId_1;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_1 = null;
        } else {
          _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_1);
        // Any of the three parts may be null here when every one of its columns was NULL.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Trip> getTripsByIsCurrentAndServer() {
    // Only rows with both flags stored as integer 0 match. A row where either column is NULL fails
    // the comparison in SQL and is never returned, even though a NULL would later read as false.
    final String _sql = "SELECT * FROM Trip where tIsTripCurrent = 0 and tIsUpdateOnServer = 0";
    // The acquired statement comes from a shared pool. It has to be released in the finally block
    // below and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This fails fast if the thread is inside a suspending transaction, where a blocking query
    // could deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the named column is missing from the SELECT
      // * result. A table missing any of these 80 columns therefore fails before a single row is
      // mapped. The strings must stay in step with the column names of Trip and its embedded
      // groups.
      final int _cursorIndexOfTPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // Suffixes such as _1 and _2 separate fields that share a name across Trip, TripStart,
      // TripStop and TripAddress. The column prefixes tStart, tStop and tAdd keep the stored names
      // distinct, so an index must always be paired with the column string on its own line.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfIsReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized from the row count. An empty result gives an empty list, never null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // returns false when the result is empty.
      while (_cursor.moveToNext()) {
        final Trip _item;
        _item = new Trip();
        final Long _tmpTPid;
        // This is the pattern for nullable columns: SQL NULL becomes a Java null and anything else
        // is boxed. Checking isNull first matters because getLong on a NULL column would return 0
        // instead.
        if (_cursor.isNull(_cursorIndexOfTPid)) {
          _tmpTPid = null;
        } else {
          _tmpTPid = _cursor.getLong(_cursorIndexOfTPid);
        }
        _item.setId(_tmpTPid);
        final String _tmpTTourId;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTTourId = null;
        } else {
          _tmpTTourId = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTTourId);
        final String _tmpTTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTTempId = null;
        } else {
          _tmpTTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTTempId);
        final Boolean _tmpTIsComplete;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        if (_tmp == null) {
          _tmpTIsComplete = null;
        } else {
          // A nullable flag keeps three states. SQL NULL stays null, 0 maps to false, and any
          // other integer maps to true.
          _tmpTIsComplete = _tmp != 0;
        }
        _item.setIsComplete(_tmpTIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        final boolean _tmpIsTripCurrent;
        final int _tmp_1;
        // This is a primitive flag with no NULL check. A NULL column reads as 0 and becomes false,
        // and any non-zero value, such as 1 or 2, becomes true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_1 != 0;
        // The current-trip and server flags are public fields on Trip and are written directly
        // here.
        _item.IsTripCurrent = _tmpIsTripCurrent;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_2 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer;
        final Integer _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId);
        final Double _tmpTripStartKM;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM = null;
        } else {
          _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM);
        // Driver, vehicle and vehicle type ids are primitive ints read without a NULL check. A
        // NULL column becomes id 0.
        final int _tmpDriverId;
        _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId);
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId);
        final Integer _tmpNoofPassengers;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers = null;
        } else {
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers);
        final Integer _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId);
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress);
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress);
        final Integer _tmpDropZoneId;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId = null;
        } else {
          _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        final TripStart _tmpTripStart;
        // The NULL state of every TripStart column is captured before any field is read, so that
        // the all-NULL test below can decide whether to build the object at all. The fields are
        // checked again one by one inside the else branch.
        final boolean _cursorIndexOfBookingId_1Null = _cursor.isNull(_cursorIndexOfBookingId_1);
        final boolean _cursorIndexOfTripStartKM_1Null = _cursor.isNull(_cursorIndexOfTripStartKM_1);
        final boolean _cursorIndexOfDriverId_1Null = _cursor.isNull(_cursorIndexOfDriverId_1);
        final boolean _cursorIndexOfCardIdNull = _cursor.isNull(_cursorIndexOfCardId);
        final boolean _cursorIndexOfVehicleId_1Null = _cursor.isNull(_cursorIndexOfVehicleId_1);
        final boolean _cursorIndexOfVehicleTypeId_1Null = _cursor.isNull(_cursorIndexOfVehicleTypeId_1);
        final boolean _cursorIndexOfSourceNull = _cursor.isNull(_cursorIndexOfSource);
        final boolean _cursorIndexOfNoofPassengers_1Null = _cursor.isNull(_cursorIndexOfNoofPassengers_1);
        final boolean _cursorIndexOfVehLatNull = _cursor.isNull(_cursorIndexOfVehLat);
        final boolean _cursorIndexOfVehLngNull = _cursor.isNull(_cursorIndexOfVehLng);
        final boolean _cursorIndexOfVehZoneIdNull = _cursor.isNull(_cursorIndexOfVehZoneId);
        final boolean _cursorIndexOfMeterReadingNull = _cursor.isNull(_cursorIndexOfMeterReading);
        final boolean _cursorIndexOfShiftId_1Null = _cursor.isNull(_cursorIndexOfShiftId_1);
        final boolean _cursorIndexOfPickAddress_1Null = _cursor.isNull(_cursorIndexOfPickAddress_1);
        final boolean _cursorIndexOfPickZoneId_1Null = _cursor.isNull(_cursorIndexOfPickZoneId_1);
        final boolean _cursorIndexOfDropAddress_1Null = _cursor.isNull(_cursorIndexOfDropAddress_1);
        final boolean _cursorIndexOfDropZoneId_1Null = _cursor.isNull(_cursorIndexOfDropZoneId_1);
        final boolean _cursorIndexOfIsTripCurrent_1Null = _cursor.isNull(_cursorIndexOfIsTripCurrent_1);
        final boolean _cursorIndexOfIsUpdateOnServer_1Null = _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1);
        final boolean _cursorIndexOfEstimatedKMNull = _cursor.isNull(_cursorIndexOfEstimatedKM);
        final boolean _cursorIndexOfEstimatedTimeNull = _cursor.isNull(_cursorIndexOfEstimatedTime);
        final boolean _cursorIndexOfEstimatedPriceNull = _cursor.isNull(_cursorIndexOfEstimatedPrice);
        final boolean _cursorIndexOfOverriddenPriceNull = _cursor.isNull(_cursorIndexOfOverriddenPrice);
        final boolean _cursorIndexOfFareEstimateIdNull = _cursor.isNull(_cursorIndexOfFareEstimateId);
        final boolean _cursorIndexOfIsReOpenNull = _cursor.isNull(_cursorIndexOfIsReOpen);
        // TripStart is left null only when all 25 of its columns are NULL. A single non-NULL
        // column, even isReOpen alone, produces a TripStart, and its primitive fields whose
        // columns are NULL then read as 0 or 0.0 rather than staying unset.
        if (_cursorIndexOfBookingId_1Null && _cursorIndexOfTripStartKM_1Null && _cursorIndexOfDriverId_1Null && _cursorIndexOfCardIdNull && _cursorIndexOfVehicleId_1Null && _cursorIndexOfVehicleTypeId_1Null && _cursorIndexOfSourceNull && _cursorIndexOfNoofPassengers_1Null && _cursorIndexOfVehLatNull && _cursorIndexOfVehLngNull && _cursorIndexOfVehZoneIdNull && _cursorIndexOfMeterReadingNull && _cursorIndexOfShiftId_1Null && _cursorIndexOfPickAddress_1Null && _cursorIndexOfPickZoneId_1Null && _cursorIndexOfDropAddress_1Null && _cursorIndexOfDropZoneId_1Null && _cursorIndexOfIsTripCurrent_1Null && _cursorIndexOfIsUpdateOnServer_1Null && _cursorIndexOfEstimatedKMNull && _cursorIndexOfEstimatedTimeNull && _cursorIndexOfEstimatedPriceNull && _cursorIndexOfOverriddenPriceNull && _cursorIndexOfFareEstimateIdNull && _cursorIndexOfIsReOpenNull) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpBookingId_1;
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId_1 = null;
          } else {
            _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId_1);
          final Double _tmpTripStartKM_1;
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM_1 = null;
          } else {
            _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM_1);
          final Integer _tmpDriverId_1;
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId_1 = null;
          } else {
            _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId_1);
          final Integer _tmpCardId;
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          final int _tmpVehicleId_1;
          // The vehicle id in TripStart is primitive, unlike the boxed TripStart ids around it, so
          // a NULL here is stored as 0.
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId_1);
          final Integer _tmpVehicleTypeId_1;
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId_1 = null;
          } else {
            _tmpVehicleTypeId_1 = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId_1);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          final int _tmpNoofPassengers_1;
          _tmpNoofPassengers_1 = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers_1);
          // The start coordinates are primitive doubles. A NULL latitude or longitude becomes 0.0,
          // which is a real coordinate and not a marker for absence.
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
          _tmpTripStart.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
          _tmpTripStart.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          final Double _tmpMeterReading;
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          final Integer _tmpShiftId_1;
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId_1 = null;
          } else {
            _tmpShiftId_1 = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId_1);
          final String _tmpPickAddress_1;
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress_1 = null;
          } else {
            _tmpPickAddress_1 = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress_1);
          final Integer _tmpPickZoneId_1;
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId_1 = null;
          } else {
            _tmpPickZoneId_1 = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId_1);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress_1);
          final Integer _tmpDropZoneId_1;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId_1);
          final Boolean _tmpIsTripCurrent_1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          if (_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent_1);
          final Boolean _tmpIsUpdateOnServer_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          if (_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer_1);
          // The estimated distance, time and price are read as strings, not numbers. Any parsing
          // happens in the code that consumes TripStart.
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          final long _tmpFareEstimateId;
          // The fare estimate id is a primitive long. NULL reads as 0.
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Boolean _tmpIsReOpen;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          if (_tmp_5 == null) {
            _tmpIsReOpen = null;
          } else {
            _tmpIsReOpen = _tmp_5 != 0;
          }
          _tmpTripStart.setReOpen(_tmpIsReOpen);
        }
        final TripStop _tmpTripStop;
        final boolean _cursorIndexOfTripEndKM_1Null = _cursor.isNull(_cursorIndexOfTripEndKM_1);
        final boolean _cursorIndexOfTripAmount_1Null = _cursor.isNull(_cursorIndexOfTripAmount_1);
        final boolean _cursorIndexOfPartialPaymentAmountNull = _cursor.isNull(_cursorIndexOfPartialPaymentAmount);
        final boolean _cursorIndexOfTripDiscount_1Null = _cursor.isNull(_cursorIndexOfTripDiscount_1);
        final boolean _cursorIndexOfVehicleId_2Null = _cursor.isNull(_cursorIndexOfVehicleId_2);
        final boolean _cursorIndexOfTourIdNull = _cursor.isNull(_cursorIndexOfTourId);
        final boolean _cursorIndexOfVehLat_1Null = _cursor.isNull(_cursorIndexOfVehLat_1);
        final boolean _cursorIndexOfVehLng_1Null = _cursor.isNull(_cursorIndexOfVehLng_1);
        final boolean _cursorIndexOfVehZoneId_1Null = _cursor.isNull(_cursorIndexOfVehZoneId_1);
        final boolean _cursorIndexOfMeterReading_1Null = _cursor.isNull(_cursorIndexOfMeterReading_1);
        final boolean _cursorIndexOfTripExtra_1Null = _cursor.isNull(_cursorIndexOfTripExtra_1);
        final boolean _cursorIndexOfTotalTripTime_1Null = _cursor.isNull(_cursorIndexOfTotalTripTime_1);
        final boolean _cursorIndexOfDropAddress_2Null = _cursor.isNull(_cursorIndexOfDropAddress_2);
        final boolean _cursorIndexOfDropZoneId_2Null = _cursor.isNull(_cursorIndexOfDropZoneId_2);
        final boolean _cursorIndexOfFareTypeId_1Null = _cursor.isNull(_cursorIndexOfFareTypeId_1);
        final boolean _cursorIndexOfDriverId_2Null = _cursor.isNull(_cursorIndexOfDriverId_2);
        final boolean _cursorIndexOfIsTripCurrent_2Null = _cursor.isNull(_cursorIndexOfIsTripCurrent_2);
        final boolean _cursorIndexOfIsUpdateOnServer_2Null = _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2);
        final boolean _cursorIndexOfWithPassengerTimeNull = _cursor.isNull(_cursorIndexOfWithPassengerTime);
        final boolean _cursorIndexOfWithoutPassengerTimeNull = _cursor.isNull(_cursorIndexOfWithoutPassengerTime);
        final boolean _cursorIndexOfWithPassengerKMNull = _cursor.isNull(_cursorIndexOfWithPassengerKM);
        final boolean _cursorIndexOfWithoutPassengerKMNull = _cursor.isNull(_cursorIndexOfWithoutPassengerKM);
        final boolean _cursorIndexOfIsFixedPriceNull = _cursor.isNull(_cursorIndexOfIsFixedPrice);
        // TripStop is left null only when all 23 of its columns are NULL. Once any one is set, its
        // primitive doubles, ints and isFixedPrice take 0, 0.0 or false for every NULL column, so
        // a zero here cannot be told apart from a missing value.
        if (_cursorIndexOfTripEndKM_1Null && _cursorIndexOfTripAmount_1Null && _cursorIndexOfPartialPaymentAmountNull && _cursorIndexOfTripDiscount_1Null && _cursorIndexOfVehicleId_2Null && _cursorIndexOfTourIdNull && _cursorIndexOfVehLat_1Null && _cursorIndexOfVehLng_1Null && _cursorIndexOfVehZoneId_1Null && _cursorIndexOfMeterReading_1Null && _cursorIndexOfTripExtra_1Null && _cursorIndexOfTotalTripTime_1Null && _cursorIndexOfDropAddress_2Null && _cursorIndexOfDropZoneId_2Null && _cursorIndexOfFareTypeId_1Null && _cursorIndexOfDriverId_2Null && _cursorIndexOfIsTripCurrent_2Null && _cursorIndexOfIsUpdateOnServer_2Null && _cursorIndexOfWithPassengerTimeNull && _cursorIndexOfWithoutPassengerTimeNull && _cursorIndexOfWithPassengerKMNull && _cursorIndexOfWithoutPassengerKMNull && _cursorIndexOfIsFixedPriceNull) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM_1;
          // The end distance, amount, partial payment and discount are primitive doubles. Each
          // NULL becomes 0.0.
          _tmpTripEndKM_1 = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM_1);
          final double _tmpTripAmount_1;
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount_1);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount_1;
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount_1);
          final int _tmpVehicleId_2;
          _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_2);
          final long _tmpTourId;
          // The TripStop tour id is read as a long. The TripAddress tour id further down is read
          // as an int, so a value above Integer.MAX_VALUE would not survive in TripAddress.
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat_1);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng_1);
          final Integer _tmpVehZoneId_1;
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          final double _tmpMeterReading_1;
          _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading_1);
          final double _tmpTripExtra_1;
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra_1);
          final int _tmpTotalTripTime_1;
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime_1);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_2);
          final Integer _tmpDropZoneId_2;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_2 = null;
          } else {
            _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_2);
          final Integer _tmpFareTypeId_1;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId_1 = null;
          } else {
            _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId_1);
          final int _tmpDriverId_2;
          _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_2);
          final Boolean _tmpIsTripCurrent_2;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          if (_tmp_6 == null) {
            _tmpIsTripCurrent_2 = null;
          } else {
            _tmpIsTripCurrent_2 = _tmp_6 != 0;
          }
          // These flags are assigned straight to fields instead of through setters, so any logic
          // in a setter is bypassed. Both are kept nullable, while isFixedPrice below is
          // primitive.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_2;
          final Boolean _tmpIsUpdateOnServer_2;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          if (_tmp_7 == null) {
            _tmpIsUpdateOnServer_2 = null;
          } else {
            _tmpIsUpdateOnServer_2 = _tmp_7 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          final boolean _tmpIsFixedPrice;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpIsFixedPrice = _tmp_8 != 0;
          // Fixed price is a primitive flag. A NULL column yields false, just as a stored 0 does.
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        final boolean _cursorIndexOfIdNull = _cursor.isNull(_cursorIndexOfId);
        final boolean _cursorIndexOfTourId_1Null = _cursor.isNull(_cursorIndexOfTourId_1);
        final boolean _cursorIndexOfDropAddress_3Null = _cursor.isNull(_cursorIndexOfDropAddress_3);
        final boolean _cursorIndexOfVehLat_2Null = _cursor.isNull(_cursorIndexOfVehLat_2);
        final boolean _cursorIndexOfVehLng_2Null = _cursor.isNull(_cursorIndexOfVehLng_2);
        // TripAddress is left null only when id, TourId, DropAddress, tAddVehLat and tAddVehLng
        // are all NULL. Otherwise it is built, with NULL TourId read as 0 and NULL coordinates
        // read as 0.0.
        if (_cursorIndexOfIdNull && _cursorIndexOfTourId_1Null && _cursorIndexOfDropAddress_3Null && _cursorIndexOfVehLat_2Null && _cursorIndexOfVehLng_2Null) {
          _tmpTripAddress = null;
        } else {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpTourId_1;
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_1);
          final String _tmpDropAddress_3;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_3 = null;
          } else {
            _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_2;
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_2;
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          // TripAddress is set only through its constructor, so the argument order must stay id,
          // tourId, dropAddress, vehLat, vehLng to match the columns read above.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_3,_tmpVehLat_2,_tmpVehLng_2);
        }
        // The three groups are attached only after all of their columns have been read from the
        // current row. Any of them may be null according to the all-NULL tests above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws, for example on a
      // missing column, so neither is leaked back into the pool in an open state.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getShiftTripCounts(final int shiftId) {
    // count(tPid) skips rows whose tPid is NULL. A shift with no trips yields 0.
    final String _sql = "SELECT count(tPid) FROM Trip where tShiftId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes are 1-based, so the single placeholder is index 1.
    int _argIndex = 1;
    // The int shift id is widened to long, and every row whose tShiftId equals it is counted.
    _statement.bindLong(_argIndex, shiftId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query always returns exactly one row. The else branch only guards against an
      // empty cursor by returning 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Trip whose tIsUpdateOnServer column is 0, fully populated including the embedded
  // start, stop and address parts. The returned list is new on each call and is empty when no rows
  // match.
  @Override
  public List<Trip> getTripsByUpdateOnServer() {
    // Only rows storing exactly 0 match. A row with NULL in tIsUpdateOnServer is not returned,
    // because NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM Trip where tIsUpdateOnServer = 0";
    // The query has no bind arguments, hence 0. The pooled statement must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read. Room asserts that it is not being run from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and no cancellation signal is passed, so rows are read
    // straight from the database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. getColumnIndexOrThrow throws if a
      // name is absent, so a renamed or dropped column fails here on the first call rather than
      // yielding silent defaults.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // From here to tStartFareEstimatedId the columns belong to the TripStart part of the row.
      // Some column names differ from the setter they feed, for example tStartFareEstimatedId goes
      // to setFareEstimateId. Match by column name, not by field name.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // Column tStopTripStartKM feeds TripStop.setTripEndKM at the read below. Any rename of the
      // column or the field has to keep this pairing, or the stop's end reading is lost.
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is pre-sized to the row count. An empty result gives an empty list, never null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Trip _item;
        final TripStart _tmpTripStart;
        final Integer _tmpBookingId;
        final Double _tmpTripStartKM;
        final Integer _tmpDriverId;
        final Integer _tmpCardId;
        final int _tmpVehicleId;
        final Integer _tmpVehicleTypeId;
        final String _tmpSource;
        final int _tmpNoofPassengers;
        final double _tmpVehLat;
        final double _tmpVehLng;
        final Integer _tmpVehZoneId;
        final Double _tmpMeterReading;
        final Integer _tmpShiftId;
        final String _tmpPickAddress;
        final Integer _tmpPickZoneId;
        final String _tmpDropAddress;
        final Integer _tmpDropZoneId;
        final Boolean _tmpIsTripCurrent;
        final Boolean _tmpIsUpdateOnServer;
        final String _tmpEstimatedKM;
        final String _tmpEstimatedTime;
        final String _tmpEstimatedPrice;
        final Double _tmpOverriddenPrice;
        final long _tmpFareEstimateId;
        final Boolean _tmpReOpen;
        // TripStart is left null only when every one of its columns is NULL, including isReOpen,
        // which has no tStart prefix. If even one column has a value, for example only
        // tStartSource, a TripStart is built and every other field is read from its column.
        if (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId);
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM = null;
          } else {
            _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM);
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId = null;
          } else {
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId);
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          // vehicleId, noofPassengers, vehLat, vehLng and fareEstimateId are primitives on
          // TripStart. They are read with no isNull check, unlike the Integer, Double and String
          // fields around them.
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId);
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId = null;
          } else {
            _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId);
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers);
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
          _tmpTripStart.setVehLat(_tmpVehLat);
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
          _tmpTripStart.setVehLng(_tmpVehLng);
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId = null;
          } else {
            _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId);
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress = null;
          } else {
            _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress);
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId = null;
          } else {
            _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId);
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          // Booleans are stored as INTEGER. NULL stays null, 0 becomes false, and any other value
          // becomes true, so a stored 2 reads as true.
          _tmpIsTripCurrent = _tmp == null ? null : _tmp != 0;
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          _tmpIsUpdateOnServer = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfReOpen);
          }
          _tmpReOpen = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpTripStart.setReOpen(_tmpReOpen);
        }
        final TripStop _tmpTripStop;
        final double _tmpTripEndKM;
        final double _tmpTripAmount;
        final double _tmpPartialPaymentAmount;
        final double _tmpTripDiscount;
        final int _tmpVehicleId_1;
        final long _tmpTourId;
        final double _tmpVehLat_1;
        final double _tmpVehLng_1;
        final Integer _tmpVehZoneId_1;
        final double _tmpMeterReading_1;
        final double _tmpTripExtra;
        final int _tmpTotalTripTime;
        final String _tmpDropAddress_1;
        final Integer _tmpDropZoneId_1;
        final Integer _tmpFareTypeId;
        final int _tmpDriverId_1;
        final Boolean _tmpIsTripCurrent_1;
        final Boolean _tmpIsUpdateOnServer_1;
        final int _tmpWithPassengerTime;
        final int _tmpWithoutPassengerTime;
        final double _tmpWithPassengerKM;
        final double _tmpWithoutPassengerKM;
        final boolean _tmpIsFixedPrice;
        // tIsFixedPrice has no tStop prefix but is still part of this all-null test. A row whose
        // only non-null stop-side column is tIsFixedPrice still gets a TripStop, and its other
        // fields are filled from the NULL columns.
        if (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          // Most TripStop fields are primitives and are read without isNull checks. Only
          // vehZoneId, dropAddress, dropZoneId, fareTypeId and the two Boolean flags keep NULL as
          // null.
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_1);
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat_1);
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng_1);
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading_1);
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_1);
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_1);
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_1);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          _tmpIsTripCurrent_1 = _tmp_3 == null ? null : _tmp_3 != 0;
          // IsTripCurrent and IsUpdateOnServer are assigned as fields, not through setters.
          // Renaming these fields on TripStop means changing these two assignments as well.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          _tmpIsUpdateOnServer_1 = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          // isFixedPrice is a primitive boolean read with no isNull check, unlike the nullable
          // Boolean flags just above it.
          _tmpIsFixedPrice = _tmp_5 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        final Long _tmpId;
        final int _tmpTourId_1;
        final String _tmpDropAddress_2;
        final double _tmpVehLat_2;
        final double _tmpVehLng_2;
        // TripAddress is read from unprefixed columns (id, TourId, DropAddress) plus tAddVehLat
        // and tAddVehLng. Here "id" is the address id, not the trip key, which is read from tPid
        // below. The object is null only when all five are NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) {
          _tmpTripAddress = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          // TourId is read as a primitive int with no isNull check. Trip keeps its tour id as a
          // String and TripStop keeps it as a long, so the three are not interchangeable.
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_1);
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          // The constructor order is id, tourId, dropAddress, lat, lng. Reordering TripAddress's
          // constructor parameters must be mirrored here, because the two doubles and the ids
          // would otherwise swap silently.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_2,_tmpVehLng_2);
        }
        // The Trip is created only after its three embedded parts are built. The parts are
        // attached at the end, and each may be null as decided by its all-null test.
        _item = new Trip();
        final Long _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpId_1 = null;
        } else {
          // The Trip's own key comes from tPid and is passed to setId.
          _tmpId_1 = _cursor.getLong(_cursorIndexOfPid);
        }
        _item.setId(_tmpId_1);
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId_2 = null;
        } else {
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        final Boolean _tmpIsComplete;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        _tmpIsComplete = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        final boolean _tmpIsTripCurrent_2;
        final int _tmp_7;
        // On Trip, IsTripCurrent and IsUpdateOnServer are primitive booleans set directly on
        // fields, while TripStart and TripStop hold nullable Boolean flags.
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_7 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_8;
        // The query only returns rows where tIsUpdateOnServer = 0, so this flag is always false
        // for the Trips in this result.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_8 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        final Integer _tmpBookingId_1;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId_1 = null;
        } else {
          _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId_1);
        final Double _tmpTripStartKM_1;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM_1 = null;
        } else {
          _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM_1);
        // driverId, vehicleId and vehicleTypeId are primitives on Trip and are read without isNull
        // checks. The other Trip-level numbers are nullable wrappers.
        final int _tmpDriverId_2;
        _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_2);
        final int _tmpVehicleId_2;
        _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_2);
        final int _tmpVehicleTypeId_2;
        _tmpVehicleTypeId_2 = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId_2);
        final Integer _tmpNoofPassengers_1;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers_1 = null;
        } else {
          _tmpNoofPassengers_1 = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers_1);
        final Integer _tmpShiftId_1;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId_1 = null;
        } else {
          _tmpShiftId_1 = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId_1);
        final String _tmpPickAddress_1;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress_1 = null;
        } else {
          _tmpPickAddress_1 = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress_1);
        final Integer _tmpPickZoneId_1;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId_1 = null;
        } else {
          _tmpPickZoneId_1 = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId_1);
        final Integer _tmpTotalTripTime_1;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime_1 = null;
        } else {
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime_1);
        final Double _tmpTripEndKM_2;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM_2 = null;
        } else {
          _tmpTripEndKM_2 = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM_2);
        final Double _tmpTripAmount_1;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount_1 = null;
        } else {
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount_1);
        final Double _tmpTripDiscount_1;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount_1 = null;
        } else {
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount_1);
        final Double _tmpTripExtra_1;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra_1 = null;
        } else {
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra_1);
        final String _tmpDropAddress_3;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_3 = null;
        } else {
          _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_3);
        final Integer _tmpDropZoneId_2;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_2 = null;
        } else {
          _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_2);
        final Integer _tmpFareTypeId_1;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_1 = null;
        } else {
          _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_1);
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen here so both are freed even if
      // reading a column throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public Trip getTripsByCurrentServerTempOrTourId(final int TourTempId) {
        // One argument is matched two ways: as the temp id of a trip that is current and not yet
        // sent to the server, or as the tour id of any trip. The second branch ignores both flags.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trip where (tIsTripCurrent = 1 and tIsUpdateOnServer = 0 and tTempId = ?) or tTourId = ?", 2);
        int _argIndex = 1;
        // Both placeholders take the same value. The count of 2 given to acquire must equal the
        // number of "?" in the SQL, or binding fails.
        _statement.bindLong(_argIndex, TourTempId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, TourTempId);
        // This is a blocking read. Room throws here if the calling thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query cannot be cut short once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent from the SELECT
            // * result. Renaming a column on Trip or on an embedded part breaks this method at run
            // time.
            final int _cursorIndexOfTPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
            final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
            final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
            final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
            final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
            final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
            final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
            final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
            final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
            final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
            final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
            final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
            final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
            final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
            final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
            final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
            final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
            final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
            final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
            final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
            final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
            final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
            final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
            final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
            final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
            final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
            // The _1 suffix marks the TripStart copy of a field name Trip also uses. _2 marks
            // TripStop and _3 marks TripAddress. The suffixes only keep the index variables apart;
            // the real columns carry their own prefixes.
            final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
            final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
            final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
            final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
            final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
            final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
            final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
            final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
            final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
            final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
            final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
            final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
            final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
            final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
            final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
            final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
            final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
            final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
            final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
            final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
            final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
            final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
            // The stop's trip end kilometres are read from the column named tStopTripStartKM.
            final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
            final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
            final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
            final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
            final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
            final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
            final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
            final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
            final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
            final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
            final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
            final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
            final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
            final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
            final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
            final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
            final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
            final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
            final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
            final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
            final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
            final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
            final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
            // These three TripAddress columns have no prefix. "TourId" is therefore a different
            // column from tTourId, and "DropAddress" from tDropAddress.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
            final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
            final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
            final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
            final Trip _result;
            // Only the first matching row is used. Further matches are ignored, and no match
            // returns null.
            if (_cursor.moveToFirst()) {
                // TripStart stays null only when all 25 of its columns are NULL. A single non-NULL
                // column creates it, and its other fields are then filled from whatever is stored.
                final TripStart _tripStart = _cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen) ? null : new TripStart();
                if (_tripStart != null) {
                    _tripStart.setBookingId(_cursor.isNull(_cursorIndexOfBookingId_1) ? null : _cursor.getInt(_cursorIndexOfBookingId_1));
                    _tripStart.setTripStartKM(_cursor.isNull(_cursorIndexOfTripStartKM_1) ? null : _cursor.getDouble(_cursorIndexOfTripStartKM_1));
                    _tripStart.setDriverId(_cursor.isNull(_cursorIndexOfDriverId_1) ? null : _cursor.getInt(_cursorIndexOfDriverId_1));
                    _tripStart.setCardId(_cursor.isNull(_cursorIndexOfCardId) ? null : _cursor.getInt(_cursorIndexOfCardId));
                    // Read without a null check, so a NULL vehicle id becomes 0. The same applies
                    // to passengers, latitude and longitude below.
                    _tripStart.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_1));
                    _tripStart.setVehicleTypeId(_cursor.isNull(_cursorIndexOfVehicleTypeId_1) ? null : _cursor.getInt(_cursorIndexOfVehicleTypeId_1));
                    _tripStart.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
                    _tripStart.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers_1));
                    _tripStart.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
                    _tripStart.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
                    _tripStart.setVehZoneId(_cursor.isNull(_cursorIndexOfVehZoneId) ? null : _cursor.getInt(_cursorIndexOfVehZoneId));
                    _tripStart.setMeterReading(_cursor.isNull(_cursorIndexOfMeterReading) ? null : _cursor.getDouble(_cursorIndexOfMeterReading));
                    _tripStart.setShiftId(_cursor.isNull(_cursorIndexOfShiftId_1) ? null : _cursor.getInt(_cursorIndexOfShiftId_1));
                    _tripStart.setPickAddress(_cursor.isNull(_cursorIndexOfPickAddress_1) ? null : _cursor.getString(_cursorIndexOfPickAddress_1));
                    _tripStart.setPickZoneId(_cursor.isNull(_cursorIndexOfPickZoneId_1) ? null : _cursor.getInt(_cursorIndexOfPickZoneId_1));
                    _tripStart.setDropAddress(_cursor.isNull(_cursorIndexOfDropAddress_1) ? null : _cursor.getString(_cursorIndexOfDropAddress_1));
                    _tripStart.setDropZoneId(_cursor.isNull(_cursorIndexOfDropZoneId_1) ? null : _cursor.getInt(_cursorIndexOfDropZoneId_1));
                    // Booleans are stored as integers. NULL stays null, 0 is false, and any other
                    // value (1, 2, -1) is true.
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
                    }
                    _tripStart.setIsTripCurrent(_tmp == null ? null : _tmp != 0);
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
                    }
                    _tripStart.setIsUpdateOnServer(_tmp_1 == null ? null : _tmp_1 != 0);
                    _tripStart.setEstimatedKM(_cursor.isNull(_cursorIndexOfEstimatedKM) ? null : _cursor.getString(_cursorIndexOfEstimatedKM));
                    _tripStart.setEstimatedTime(_cursor.isNull(_cursorIndexOfEstimatedTime) ? null : _cursor.getString(_cursorIndexOfEstimatedTime));
                    _tripStart.setEstimatedPrice(_cursor.isNull(_cursorIndexOfEstimatedPrice) ? null : _cursor.getString(_cursorIndexOfEstimatedPrice));
                    _tripStart.setOverriddenPrice(_cursor.isNull(_cursorIndexOfOverriddenPrice) ? null : _cursor.getDouble(_cursorIndexOfOverriddenPrice));
                    // A NULL fare estimate id becomes 0L.
                    _tripStart.setFareEstimateId(_cursor.getLong(_cursorIndexOfFareEstimateId));
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfReOpen)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfReOpen);
                    }
                    _tripStart.setReOpen(_tmp_2 == null ? null : _tmp_2 != 0);
                }
                // TripStop follows the same all-NULL rule across its 23 columns. Most of its
                // fields are primitive, so a NULL column reads as 0 or 0.0 rather than null.
                final TripStop _tripStop = _cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice) ? null : new TripStop();
                if (_tripStop != null) {
                    _tripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM_1));
                    _tripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount_1));
                    _tripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
                    _tripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount_1));
                    _tripStop.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_2));
                    _tripStop.setTourId(_cursor.getLong(_cursorIndexOfTourId));
                    _tripStop.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat_1));
                    _tripStop.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng_1));
                    _tripStop.setVehZoneId(_cursor.isNull(_cursorIndexOfVehZoneId_1) ? null : _cursor.getInt(_cursorIndexOfVehZoneId_1));
                    _tripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading_1));
                    _tripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra_1));
                    _tripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime_1));
                    _tripStop.setDropAddress(_cursor.isNull(_cursorIndexOfDropAddress_2) ? null : _cursor.getString(_cursorIndexOfDropAddress_2));
                    _tripStop.setDropZoneId(_cursor.isNull(_cursorIndexOfDropZoneId_2) ? null : _cursor.getInt(_cursorIndexOfDropZoneId_2));
                    _tripStop.setFareTypeId(_cursor.isNull(_cursorIndexOfFareTypeId_1) ? null : _cursor.getInt(_cursorIndexOfFareTypeId_1));
                    _tripStop.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_2));
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
                    }
                    // The two flags are assigned as fields rather than through setters, but they
                    // keep the same three-way NULL, false or true mapping.
                    _tripStop.IsTripCurrent = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
                    }
                    _tripStop.IsUpdateOnServer = _tmp_4 == null ? null : _tmp_4 != 0;
                    _tripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
                    _tripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
                    _tripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
                    _tripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
                    // Unlike the two flags above, NULL here becomes false, because the field takes
                    // a plain boolean.
                    _tripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
                }
                final TripAddress _tripAddress;
                // TripAddress is built only if at least one of its five columns is non-NULL. It is
                // built through its constructor, so the argument order must match that
                // constructor.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) {
                    _tripAddress = null;
                } else {
                    final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                    // A NULL address tour id becomes 0. The same holds for the latitude and
                    // longitude below.
                    final int _tmpTourId = _cursor.getInt(_cursorIndexOfTourId_1);
                    final String _tmpDropAddress = _cursor.isNull(_cursorIndexOfDropAddress_3) ? null : _cursor.getString(_cursorIndexOfDropAddress_3);
                    final double _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat_2);
                    final double _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng_2);
                    _tripAddress = new TripAddress(_tmpId, _tmpTourId, _tmpDropAddress, _tmpVehLat, _tmpVehLng);
                }
                // A Trip is always built once a row exists, even if every column in the row is
                // NULL.
                _result = new Trip();
                _result.setId(_cursor.isNull(_cursorIndexOfTPid) ? null : _cursor.getLong(_cursorIndexOfTPid));
                // Tour id and temp id are read as strings, so callers comparing them with the int
                // argument must convert.
                _result.setTourId(_cursor.isNull(_cursorIndexOfTTourId) ? null : _cursor.getString(_cursorIndexOfTTourId));
                _result.setTempId(_cursor.isNull(_cursorIndexOfTTempId) ? null : _cursor.getString(_cursorIndexOfTTempId));
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfTIsComplete);
                }
                _result.setIsComplete(_tmp_5 == null ? null : _tmp_5 != 0);
                _result.setTripStartDate(_cursor.isNull(_cursorIndexOfTripStartDate) ? null : _cursor.getString(_cursorIndexOfTripStartDate));
                _result.setTripEndDate(_cursor.isNull(_cursorIndexOfTripEndDate) ? null : _cursor.getString(_cursorIndexOfTripEndDate));
                _result.setWastedTripReasonId(_cursor.isNull(_cursorIndexOfWastedTripReasonId) ? null : _cursor.getInt(_cursorIndexOfWastedTripReasonId));
                _result.setTripType(_cursor.isNull(_cursorIndexOfTripType) ? null : _cursor.getInt(_cursorIndexOfTripType));
                // NULL in these two flags reads as false, never null, unlike tIsComplete above.
                _result.IsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
                _result.IsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
                _result.setBookingId(_cursor.isNull(_cursorIndexOfBookingId) ? null : _cursor.getInt(_cursorIndexOfBookingId));
                _result.setTripStartKM(_cursor.isNull(_cursorIndexOfTripStartKM) ? null : _cursor.getDouble(_cursorIndexOfTripStartKM));
                // Driver, vehicle and vehicle type ids have no null check, so NULL becomes 0.
                _result.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
                _result.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
                _result.setVehicleTypeId(_cursor.getInt(_cursorIndexOfVehicleTypeId));
                _result.setNoofPassengers(_cursor.isNull(_cursorIndexOfNoofPassengers) ? null : _cursor.getInt(_cursorIndexOfNoofPassengers));
                _result.setShiftId(_cursor.isNull(_cursorIndexOfShiftId) ? null : _cursor.getInt(_cursorIndexOfShiftId));
                _result.setPickAddress(_cursor.isNull(_cursorIndexOfPickAddress) ? null : _cursor.getString(_cursorIndexOfPickAddress));
                _result.setPickZoneId(_cursor.isNull(_cursorIndexOfPickZoneId) ? null : _cursor.getInt(_cursorIndexOfPickZoneId));
                _result.setTotalTripTime(_cursor.isNull(_cursorIndexOfTotalTripTime) ? null : _cursor.getInt(_cursorIndexOfTotalTripTime));
                _result.setTripEndKM(_cursor.isNull(_cursorIndexOfTripEndKM) ? null : _cursor.getDouble(_cursorIndexOfTripEndKM));
                _result.setTripAmount(_cursor.isNull(_cursorIndexOfTripAmount) ? null : _cursor.getDouble(_cursorIndexOfTripAmount));
                _result.setTripDiscount(_cursor.isNull(_cursorIndexOfTripDiscount) ? null : _cursor.getDouble(_cursorIndexOfTripDiscount));
                _result.setTripExtra(_cursor.isNull(_cursorIndexOfTripExtra) ? null : _cursor.getDouble(_cursorIndexOfTripExtra));
                _result.setDropAddress(_cursor.isNull(_cursorIndexOfDropAddress) ? null : _cursor.getString(_cursorIndexOfDropAddress));
                _result.setDropZoneId(_cursor.isNull(_cursorIndexOfDropZoneId) ? null : _cursor.getInt(_cursorIndexOfDropZoneId));
                _result.setFareTypeId(_cursor.isNull(_cursorIndexOfFareTypeId) ? null : _cursor.getInt(_cursorIndexOfFareTypeId));
                // The three parts are attached last, and each may be null under the all-NULL rules
                // above.
                _result.setTripStart(_tripStart);
                _result.setTripStop(_tripStop);
                _result.setTripAddress(_tripAddress);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally block runs even when a column lookup throws. It closes the cursor and
            // returns the statement to Room's pool, so _statement must not be touched after
            // release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a primitive, boxed number or
     * String, so no type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
