/*
 * Saves a Trip as one row of the `Trip` table. Its own fields and three embedded groups (trip
 * start, trip stop and trip address) are flattened into 80 columns of a single INSERT OR REPLACE
 * statement. The constructor builds the insertion adapter once and ties it to the shared
 * RoomDatabase. addTrip runs that adapter inside its own transaction and returns the new row id.
 * saveTripInTransaction wraps the superclass's saving logic in a transaction on the same database,
 * so its writes commit or roll back as a unit.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.Trip;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;

import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO that supplies the insert behind TripTransactionDao's abstract addTrip and adds
 * transaction handling around the inherited saveTripInTransaction.
 */
public final class TripTransactionDao_Impl extends TripTransactionDao {
  /**
   * Database handle used both to open and close transactions and, through the adapter, to compile
   * and run the insert statement.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert and its binding rules; it is created in the constructor, so it
   * exists before either public method can run.
   */
  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  /**
   * Any call to addTrip uses the adapter built here, so nothing else needs to be initialised
   * before the DAO is used.
   */
  public TripTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing primary key or unique constraint, SQLite deletes the old
        // row and inserts this one, so saving the same trip again overwrites it. The 80 column
        // names and 80 placeholders must stay in the same order as the bind indices 1 to 80 below.
        return "INSERT OR REPLACE INTO `Trip` (`tPid`,`tTourId`,`tTempId`,`tIsComplete`,`tripStartDate`,`tripEndDate`,`wastedTripReasonId`,`tripType`,`tIsTripCurrent`,`tIsUpdateOnServer`,`tBookingId`,`tTripStartKM`,`tDriverId`,`tVehicleId`,`tVehicleTypeId`,`tNoOfPassengers`,`tShiftId`,`tPickAddress`,`tPickZoneId`,`tTotalTripTime`,`tTripEndKM`,`tTripAmount`,`tTripDiscount`,`tTripExtra`,`tDropAddress`,`tDropZoneId`,`tFareTypeId`,`tStartBookingId`,`tStartTripStartKm`,`tStartDriverId`,`tStartCardId`,`tStartVehicleId`,`tStartVehicleTypeId`,`tStartSource`,`tStartNoofPassengers`,`tStartVehLat`,`tStartVehLng`,`tStartVehZoneId`,`tStartMeterReading`,`tStartShiftId`,`tStartPickAddress`,`tStartPickZoneId`,`tStartDropAddress`,`tStartDropZoneId`,`tStartIsTripCurrent`,`tStartIsUpdateOnServer`,`tStartEstimatedKM`,`tStartEstimatedTime`,`tStartEstimatedPrice`,`tStartOverriddenPrice`,`tStartFareEstimatedId`,`isReOpen`,`tStopTripStartKM`,`tStopTripAmount`,`tStopPartialPaymentAmount`,`tStopTripDiscount`,`tStopVehicleId`,`tStopTourId`,`tStopVehLat`,`tStopVehLng`,`tStopVehZoneId`,`tStopMeterReading`,`tStopTripExtra`,`tStopTotalTripTime`,`tStopDropAddress`,`tStopDropZoneId`,`tStopFareTypeId`,`tStopDriverId`,`tStopIsTripCurrent`,`tStopIsUpdateOnServer`,`tStopWithPassengerTime`,`tStopWithoutPassengerTime`,`tStopWithPassengerKM`,`tStopWithoutPassengerKM`,`tIsFixedPrice`,`id`,`TourId`,`DropAddress`,`tAddVehLat`,`tAddVehLng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Index 1 feeds `tPid`; a trip with no id stores NULL in that column rather than a number.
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
        final Integer _tmp;
        // Converts the nullable Boolean to three states: TRUE becomes 1, FALSE becomes 0 and null
        // becomes NULL, so "unknown" stays distinct from "not complete".
        _tmp = value.isComplete() == null ? null : (value.isComplete() ? 1 : 0);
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
        final int _tmp_1;
        // IsTripCurrent and IsUpdateOnServer are read as plain boolean fields, so columns 9 and 10
        // always hold 0 or 1 and never NULL.
        _tmp_1 = value.IsTripCurrent ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.IsUpdateOnServer ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getBookingId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getBookingId());
        }
        // Distances and money amounts are bound as REAL. For example, a start reading of 12.5 km
        // is stored as 12.5 in `tTripStartKM`.
        if (value.getTripStartKM() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTripStartKM());
        }
        // Driver, vehicle and vehicle-type ids are bound with no null check, so every saved trip
        // writes a number into columns 13 to 15.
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
        // The trip-start group occupies indices 28 to 52. When the trip has no start object, every
        // one of those 25 columns is written as NULL instead.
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
          // Vehicle id, passenger count, latitude, longitude and fare-estimate id are bound
          // directly, so a present start always writes numbers there even when they are zero.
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
          final Integer _tmp_3;
          // Uses the same Boolean-to-1/0/NULL mapping as column 4; column 46 below follows it too.
          _tmp_3 = _tmpTripStart.getIsTripCurrent() == null ? null : (_tmpTripStart.getIsTripCurrent() ? 1 : 0);
          if (_tmp_3 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_3);
          }
          final Integer _tmp_4;
          _tmp_4 = _tmpTripStart.getIsUpdateOnServer() == null ? null : (_tmpTripStart.getIsUpdateOnServer() ? 1 : 0);
          if (_tmp_4 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmp_4);
          }
          // The estimated distance, time and price are bound as text, while the overridden price
          // at index 50 is bound as REAL.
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
          stmt.bindLong(51, _tmpTripStart.getFareEstimateId());
          final Integer _tmp_5;
          // Index 52 feeds the unprefixed `isReOpen` column, the last column of the start group.
          _tmp_5 = _tmpTripStart.isReOpen() == null ? null : (_tmpTripStart.isReOpen() ? 1 : 0);
          if (_tmp_5 == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmp_5);
          }
        } else {
          // Every index of the group is bound even when there is no start. The statement object is
          // reused between inserts, so binding them all means no value from an earlier trip can
          // carry over.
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
        // The trip-stop group occupies indices 53 to 75. Most of its fields are primitives bound
        // without null checks; only the zone, drop address, fare type and the two flags can be
        // NULL.
        final TripStop _tmpTripStop = value.getTripStop();
        if (_tmpTripStop != null) {
          // The stop's end-km value is written to column 53, `tStopTripStartKM`, as listed in the
          // INSERT above.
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
          final Integer _tmp_6;
          // IsTripCurrent and IsUpdateOnServer are nullable Boolean fields on the stop, read
          // directly rather than through getters, and are mapped to 1, 0 or NULL.
          _tmp_6 = _tmpTripStop.IsTripCurrent == null ? null : (_tmpTripStop.IsTripCurrent ? 1 : 0);
          if (_tmp_6 == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindLong(69, _tmp_6);
          }
          final Integer _tmp_7;
          _tmp_7 = _tmpTripStop.IsUpdateOnServer == null ? null : (_tmpTripStop.IsUpdateOnServer ? 1 : 0);
          if (_tmp_7 == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindLong(70, _tmp_7);
          }
          stmt.bindLong(71, _tmpTripStop.getWithPassengerTime());
          stmt.bindLong(72, _tmpTripStop.getWithoutPassengerTime());
          stmt.bindDouble(73, _tmpTripStop.getWithPassengerKM());
          stmt.bindDouble(74, _tmpTripStop.getWithoutPassengerKM());
          final int _tmp_8;
          // isFixedPrice is a plain boolean, so a present stop always writes 0 or 1 in
          // `tIsFixedPrice`.
          _tmp_8 = _tmpTripStop.isFixedPrice ? 1 : 0;
          stmt.bindLong(75, _tmp_8);
        } else {
          // Writes NULL to all 23 stop columns when the trip has no stop, for example a trip that
          // has started but not yet ended.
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
        // The address group fills the last five columns (`id`, `TourId`, `DropAddress`,
        // `tAddVehLat`, `tAddVehLng`). Only the id and drop address can be NULL when an address is
        // present.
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
          // Without an address, indices 76 to 80 are all written as NULL, which completes the
          // binding of all 80 placeholders.
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
        }
      }
    };
  }

  @Override
  public long addTrip(final Trip trip) {
    // Throws if the calling thread is inside one of Room's suspending (coroutine) transactions,
    // where this blocking transaction call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. When REPLACE removes a conflicting row, the
      // value is the id of the new replacement row.
      long _result = __insertionAdapterOfTrip.insertAndReturnId(trip);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always closes the transaction opened above, whether the method commits or throws, so the
      // database is never left with an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void saveTripInTransaction(final Trip trip) {
    // Any writes the superclass method makes on this database run inside this transaction, so they
    // are committed together or not at all.
    __db.beginTransaction();
    try {
      // If the superclass logic throws, the success mark is never set and the finally block rolls
      // back everything it wrote.
      super.saveTripInTransaction(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The entity's columns need no custom type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
