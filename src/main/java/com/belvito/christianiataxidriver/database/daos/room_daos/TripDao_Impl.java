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

}
